package co.valmera.app.data.model.drawer;

public class DrawerOptionsModel {
}
