package co.valmera.app.data.model.notices.edit

class NoticeHistoryEditModel
