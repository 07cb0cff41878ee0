package co.valmera.app.data.model.liveClasses;

public class LiveSession {
}
