package co.valmera.app.data.model.contact;

public class ContactModel {
}
