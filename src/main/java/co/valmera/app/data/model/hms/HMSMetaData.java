package co.valmera.app.data.model.hms;

public class HMSMetaData {
}
