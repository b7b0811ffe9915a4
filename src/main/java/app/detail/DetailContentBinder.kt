/*
 * Fills the gaming screen from a GamingSection. It resets the fragment's content, then sets the
 * intro text, the fantasy, highlight and mini-games blocks and the rules button; each block is
 * shown, shown disabled or hidden according to the ordinal of its status. Image heights are
 * derived from the image view's measured width and the image's declared dimensions, then cached in
 * the fragment's view model, so later binds reuse the first height computed. After binding, the
 * EXTRA_GAME_ID argument is matched against the fantasy game, then the highlight game, then the
 * mini-games, and an enabled match is opened through shareGame.
 */
package app.detail

import analytics.DeepLinkRouter
import analytics.UiUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import app.gaming.model.DetailVisibility
import app.gaming.model.GamingSection
import app.dradato.listeners.ClickDispatchListener
import app.tickets.CommandAction
import com.bumptech.glide.Glide

/**
 * Kind 0 binds a GamingSection into the fragment's views and may open a requested game; any other
 * kind expects a Boolean and forwards it to reloadIfAllowed.
 */
class DetailContentBinder : Function1<Any?, Unit> {
    private val fragment: GamingFragment
    private val kind: Int

    constructor(fragment: GamingFragment, kind: Int) {
        this.fragment = fragment
        this.kind = kind
    }

    override fun invoke(p1: Any?) {
        // Assigned only in kind 0; the other kind never touches it.
        val section: GamingSection
        when (kind) {
            0 -> {
                section = p1 as GamingSection
                fragment.resetContent()
                // Content is reset before any view is set; checkNotNull throws
                // IllegalStateException if the fragment's binding has already been cleared.
                val binding = checkNotNull(fragment.binding)
                val intro = section.data?.introParagraph
                // A null or empty intro hides teamSet1 (8 is View.GONE, 0 below is View.VISIBLE).
                if (!intro.isNullOrEmpty()) {
                    val joined = UiUtils.joinWithNewlines(intro)
                    val spans = joined.getSpans(0, joined.length, URLSpan::class.java)
                    // Only the first URLSpan is swapped for a PrizesSpan over the same range, and
                    // LinkMovementMethod is set only in that case so the span responds to taps;
                    // any further URL spans are left untouched.
                    val span = spans?.firstOrNull()
                    if (span != null) {
                        val start = joined.getSpanStart(span)
                        val end = joined.getSpanEnd(span)
                        joined.removeSpan(span)
                        val flags = joined.getSpanFlags(span)
                        joined.setSpan(PrizesSpan(section, fragment), start, end, flags)
                        binding.teamSet1.setMovementMethod(LinkMovementMethod.getInstance())
                    }
                    binding.teamSet1.setText(joined)
                } else {
                    binding.teamSet1.setVisibility(8)
                }

                // Ordinal 0 shows the fantasy block with the enabled image and an enabled,
                // clickable button. Ordinal 1 shows the disabled image, disables the button and
                // makes the extra disabled-text views visible. Any other ordinal hides the block.
                when (section.fantasyStatus.ordinal) {
                    0 -> {
                        binding.player2Flag.setVisibility(0)
                        binding.player1Name.setVisibility(8)
                        binding.player1ClickContainer.setVisibility(8)
                        val imageUrl = section.data?.fantasyGameEnabledImage?.url
                        Glide.with(fragment.requireContext()).load(imageUrl).into(binding.player1Flag)
                        val layoutParams = binding.player1Flag.getLayoutParams()
                            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                        // fantasyImageHeight is shared by both branches, so once a height is
                        // cached it is reused whichever image is shown; when no height is cached
                        // and dimensions are null, the height is left unchanged and nothing is
                        // cached.
                        val cachedHeight = fragment.viewModel.fantasyImageHeight
                        if (cachedHeight != null) {
                            layoutParams.height = cachedHeight
                        } else {
                            val dimensions = section.data?.fantasyGameEnabledImage?.dimensions
                            if (dimensions != null) {
                                val width = binding.player1Flag.getMeasuredWidth()
                                // Scales the declared size to the measured width, e.g. width 1080
                                // with dimensions 1920x1080 gives 1080 / 1920 = 0.5625, times 1080
                                // = 607.5, truncated to 607.
                                val computedHeight = ((width.toFloat() / dimensions.width).toFloat() * dimensions.height).toInt()
                                layoutParams.height = computedHeight
                                fragment.viewModel.fantasyImageHeight = layoutParams.height
                            }
                        }
                        binding.player1Flag.setLayoutParams(layoutParams)
                        binding.player1Ranking.setText(section.data?.sectionTitle)
                        var endByText = section.data?.fantasyGameEnabledButtonText
                        // A missing button text becomes an empty string rather than null.
                        if (endByText == null) endByText = ""
                        binding.endBy.setText(endByText)
                        binding.endBy.setEnabled(true)
                        // Only the enabled state gets a click listener (GamingClickListener kind
                        // 0); the disabled branch sets none.
                        binding.player2Flag.setOnClickListener(GamingClickListener(fragment, section, 0))
                    }
                    1 -> {
                        binding.player2Flag.setVisibility(0)
                        binding.player1Ranking.setText(section.data?.sectionTitle)
                        binding.teamSet4.setVisibility(0)
                        binding.player1Name.setVisibility(0)
                        binding.player1ClickContainer.setVisibility(0)
                        val imageUrl = section.data?.fantasyGameDisabledImage?.url
                        Glide.with(fragment.requireContext()).load(imageUrl).into(binding.player1Flag)
                        val layoutParams = binding.player1Flag.getLayoutParams()
                            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                        val cachedHeight = fragment.viewModel.fantasyImageHeight
                        if (cachedHeight != null) {
                            layoutParams.height = cachedHeight
                        } else {
                            val dimensions = section.data?.fantasyGameDisabledImage?.dimensions
                            if (dimensions != null) {
                                val width = binding.player1Flag.getMeasuredWidth()
                                val computedHeight = ((width.toFloat() / dimensions.width).toFloat() * dimensions.height).toInt()
                                layoutParams.height = computedHeight
                                fragment.viewModel.fantasyImageHeight = layoutParams.height
                            }
                        }
                        binding.player1Flag.setLayoutParams(layoutParams)
                        // The disabled state still shows the enabled button text, but the button
                        // is disabled and the disabled text goes into player1Name.
                        var endByText = section.data?.fantasyGameEnabledButtonText
                        if (endByText == null) endByText = ""
                        binding.endBy.setText(endByText)
                        binding.endBy.setEnabled(false)
                        binding.player1Name.setText(section.data?.fantasyGameDisabledButtonText ?: "")
                    }
                    else -> {
                        binding.player2Flag.setVisibility(8)
                        binding.teamSet4.setVisibility(8)
                    }
                }

                // The highlight block follows the same three-way pattern as the fantasy block, but
                // caches its height in highlightImageHeight, separately from the fantasy height.
                when (section.highlightStatus.ordinal) {
                    0 -> {
                        binding.teamSet5.setVisibility(0)
                        binding.player2Service.setVisibility(0)
                        binding.player2Ranking.setVisibility(8)
                        binding.player2ClickContainer.setVisibility(8)
                        val layoutParams = binding.player1Service.getLayoutParams()
                            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                        val cachedHeight = fragment.viewModel.highlightImageHeight
                        if (cachedHeight != null) {
                            layoutParams.height = cachedHeight
                        } else {
                            val dimensions = section.data?.highlightGameEnabledImage?.dimensions
                            if (dimensions != null) {
                                val width = binding.player1Service.getMeasuredWidth()
                                val computedHeight = ((width.toFloat() / dimensions.width).toFloat() * dimensions.height).toInt()
                                layoutParams.height = computedHeight
                                fragment.viewModel.highlightImageHeight = layoutParams.height
                            }
                        }
                        binding.player1Service.setLayoutParams(layoutParams)
                        val imageUrl = section.data?.highlightGameEnabledImage?.url
                        Glide.with(fragment.requireContext()).load(imageUrl).into(binding.player1Service)
                        var title = section.data?.highlightGameTitle
                        if (title == null) title = ""
                        binding.teamPoints.setText(title)
                        var enabledText = section.data?.highlightGameEnabledText
                        if (enabledText == null) enabledText = ""
                        binding.player2Name.setText(enabledText)
                        binding.player2Name.setEnabled(true)
                        // Clicks in the enabled state go to GamingClickListener kind 1.
                        binding.player2Service.setOnClickListener(GamingClickListener(fragment, section, 1))
                    }
                    1 -> {
                        binding.teamSet5.setVisibility(0)
                        binding.player2Service.setVisibility(0)
                        binding.player2Ranking.setVisibility(0)
                        binding.player2ClickContainer.setVisibility(0)
                        val imageUrl = section.data?.highlightGameDisabledImage?.url
                        Glide.with(fragment.requireContext()).load(imageUrl).into(binding.player1Service)
                        val layoutParams = binding.player1Service.getLayoutParams()
                            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                        val cachedHeight = fragment.viewModel.highlightImageHeight
                        if (cachedHeight != null) {
                            layoutParams.height = cachedHeight
                        } else {
                            val dimensions = section.data?.highlightGameDisabledImage?.dimensions
                            if (dimensions != null) {
                                val width = binding.player1Service.getMeasuredWidth()
                                val computedHeight = ((width.toFloat() / dimensions.width).toFloat() * dimensions.height).toInt()
                                layoutParams.height = computedHeight
                                fragment.viewModel.highlightImageHeight = layoutParams.height
                            }
                        }
                        binding.player1Service.setLayoutParams(layoutParams)
                        var title = section.data?.highlightGameTitle
                        if (title == null) title = ""
                        binding.teamPoints.setText(title)
                        var enabledText = section.data?.highlightGameEnabledText
                        if (enabledText == null) enabledText = ""
                        binding.player2Name.setText(enabledText)
                        // In the disabled state the disabled text goes into player2Ranking, and
                        // player2Name keeps the enabled text but is disabled.
                        binding.player2Ranking.setText(section.data?.highlightGameDisabledText ?: "")
                        binding.player2Name.setEnabled(false)
                    }
                    else -> {
                        binding.teamSet5.setVisibility(8)
                        binding.player2Service.setVisibility(8)
                    }
                }

                // Ordinal 0 shows the mini-games list, whose taps go through
                // CommandAction(fragment, 6); any other ordinal hides it. The list shows
                // section.miniGames, while the game lookup below searches section.data?.miniGames.
                when (section.miniGamesStatus.ordinal) {
                    0 -> {
                        binding.winner.setVisibility(0)
                        binding.winnerOf.setVisibility(0)
                        binding.teamSet2.setText(section.data?.miniGamesTitle ?: "")
                        val adapter = GamingGamesAdapter()
                        adapter.setItems(section.miniGames)
                        adapter.dataSource = CommandAction(fragment, 6)
                        binding.winnerOf.setAdapter(adapter)
                    }
                    else -> {
                        binding.winner.setVisibility(8)
                        binding.winnerOf.setVisibility(8)
                    }
                }

                binding.teamSet3.setText(section.data?.gamingRulesButtonText ?: "")
                // The rules button dispatches its click with the whole section.
                binding.tbdPlaceholder.setOnClickListener(ClickDispatchListener(section, 17))
                // A missing argument falls back to an empty string before the comparisons below.
                val gameId = fragment.requireArguments().getString("EXTRA_GAME_ID", "")

                // Open the game requested in the arguments when it is enabled
                val fsFullGameId = DeepLinkRouter.FANTASY_GAME_URI.lastPathSegment
                if (gameId == fsFullGameId && section.fantasyStatus == DetailVisibility.ENABLED) {
                    fragment.shareGame("fs-fullgame", null, true)
                    return
                }

                var handled = false
                // The highlight game matches on either its id or its deeplink id, but opens only
                // when enabled. A match that is not enabled leaves handled false, so the
                // mini-games are searched next.
                if (gameId == section.data?.highlightGameId || gameId == section.data?.highlightGameDeeplinkId) {
                    if (section.highlightStatus == DetailVisibility.ENABLED) {
                        val gameEnteId = section.data?.highlightGameId ?: ""
                        val isFeeling = section.data?.highlightGameFeelingSportGame == true
                        fragment.shareGame(gameEnteId, section.data?.highlightGameBaseUrl, isFeeling)
                        handled = true
                    }
                }

                if (!handled) {
                    val miniGames = section.data?.miniGames
                    if (miniGames != null) {
                        // Takes the first mini-game whose id or deeplinkId equals the argument;
                        // none is opened if no game matches or the matched one is not enabled.
                        val game = miniGames.firstOrNull { item -> item.id == gameId || gameId == item.deeplinkId }
                        if (game != null && game.getStatus() == DetailVisibility.ENABLED) {
                            val gameEnteId = game.id ?: ""
                            val isFeeling = game.feelingSportGame == true
                            fragment.shareGame(gameEnteId, game.baseUrl, isFeeling)
                        }
                    }
                }
            }
            else -> {
                // Any kind other than 0 needs a Boolean argument; anything else throws
                // ClassCastException.
                val isResumed = p1 as Boolean
                fragment.reloadIfAllowed(isResumed)
            }
        }
    }
}
