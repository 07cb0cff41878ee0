package co.valmera.app.data.model.leaderboard

open class Leaderboard
