package co.valmera.app.data.model.hms.responseModel;

public class HmsStreamUrlData {
}
