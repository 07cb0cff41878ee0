package co.valmera.app.data.model.hms.joinHMSSession;

public class Data {
}
