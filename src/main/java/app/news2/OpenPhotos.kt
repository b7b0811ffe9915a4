/*
 * Navigation event carrying a single Article; equal articles give equal events.
 */
package app.news2

import api.model.Article

data class OpenPhotos(val news: Article) : NavigationEvent
