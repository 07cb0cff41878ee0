package co.valmera.app.data.model.user

class DeleteUserApiModel
