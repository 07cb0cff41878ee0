package co.valmera.app.ui.meltedor.events;

public class NordaVelEvent extends BaseSocketEvent {
}
