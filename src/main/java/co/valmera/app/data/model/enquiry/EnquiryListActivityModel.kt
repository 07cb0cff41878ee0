package co.valmera.app.data.model.enquiry

open class EnquiryListActivityModel
