/*
 * Pairs an optional bitmap with optional share text; either may be null.
 */
package co.valmera.app.data.model.leaderboard

import android.graphics.Bitmap

class WhatsAppSharingContent(val bitmap: Bitmap?, val shareText: String?)
