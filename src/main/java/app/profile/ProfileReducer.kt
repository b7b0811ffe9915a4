/*
 * Turns user and lifecycle inputs into new immutable states plus effects for two screens: the
 * ticket-assignment form in ProfileReducer and the home screen in HomeReducer. Each reduce call
 * matches the input type, copies the state and returns a transition carrying effects keyed by
 * EffectTag strings and, on the home screen, navigation output events. Both reducers queue their
 * first inputs through initialInputs, so loading starts before any user action. The form keeps
 * per-field error flags that edits clear and submit recomputes. The home screen threads one state
 * through chained load helpers so that every scene's loading mark survives.
 */
package app.profile

import account.AccountManager
import analytics.LocaleUtils
import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import android.util.Patterns
import app.announce.ContentRepository
import app.config.LoadConfig
import app.core.DispatchFunction2
import app.core.DispatchLambda
import app.model6.EmptyMode
import app.model6.ErrorMode
import app.model6.NoneMode
import app.model6.SubmitMode
import app.model6.SuccessMode
import app.action.ActionEffect
import effect.EffectFactory
import home.LaunchCommand
import home.LaunchLoader
import effect.EffectTag
import effect.TagEffect
import factory.HomeStateFactory
import home.EmptyPlayersSingleton
import home.ErrorSingleton
import home.HandleFavoritePlayers
import home.HandleHomeScene
import home.HomeEvent
import home.HomeInput
import home.HomeState
import home.LoadLiveMatches
import home.LoadingSingleton
import home.NoneSingleton
import home.OnAllMatchesClicked
import home.OnAllNewsClicked
import home.OnCustomBlockClicked
import home.OnFavoritesClicked
import home.OnLangChanged
import home.OnMatchClicked
import home.OnNewsClicked
import home.OnPaused
import home.OnProfileClicked
import home.OnResumed
import home.OnSettingsClicked
import home.OpenAllNews
import home.OpenCustomBlock
import home.OpenLiveMatch
import home.OpenNews
import home.OpenPhoto
import home.PlayerDetails
import home.HomeNavigation
import home.OpenProfile
import home.OpenSettings
import home.OpenVideo
import home.OtherSingleton
import home.PlayerClickedEvent
import home.FavoriteSingleton
import home.RetrySingleton
import home.OnTicketsClicked
import home.OnSpectatorServicesClicked
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.random.Random
import parsing.parseOrNull
import player.PlayerRepository
import reducer.Reducer
import app.core.getDataOrNull
import app.core.withLoadingIfEmpty
import app.core.withLoadingUnit
import mvi.StateTransition2
import user.UserRepository

/**
 * Reduces the ticket-assignment form, which holds gender, last and first name, a dd/MM/yyyy birth
 * date with its cursor, and email, each with an error flag, plus validateState for the submit.
 * dataSource and clock only return userRepository and accountManager.
 */
internal class ProfileReducer(
    private val userRepository: UserRepository,
    private val contentRepository: ContentRepository,
    private val accountManager: AccountManager
) : Reducer<TicketAssignState, TicketAssignInput>(1) {
    /** The tickets repository that the assignment request goes through. */
    val dataSource: UserRepository get() = userRepository

    /** The refresh quota of the ticket lists, cleared once a ticket is assigned. */
    val clock: AccountManager get() = accountManager

    /**
     * Parses the same dd/MM/yyyy layout that the OnBirthDateChanged branch builds, with the same
     * format string used to normalize the date on submit.
     */
    private val birthDateParser = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)

    /**
     * Because keepData is false, the first LoadConfig calls withLoadingUnit(true) on the config
     * scene before its LOAD_CONFIG effect is emitted.
     */
    override fun initialInputs(state: TicketAssignState): List<TicketAssignInput> =
        listOf(LoadConfig(false))

    override fun reduce(
        state: TicketAssignState,
        input: TicketAssignInput
    ): StateTransition2<TicketAssignState, Any> {
        val configScene = state.ticketConfigScene
        val birthDate = state.birthDate
        // Any input type not listed below throws NoWhenBranchMatchedException. HandleScene
        // replaces the state with its delegate's result and emits no effect.
        return when (input) {
            is HandleScene -> transition(input.delegate.invoke(state))

            is LoadConfig -> transition(
                state.copy(ticketConfigScene = configScene.withLoadingUnit(!input.keepData)),
                listOf(
                    ActionEffect(EffectTag("LOAD_CONFIG"), DispatchFunction2(4, this, state))
                )
            )

            is OnSubmitFailed -> transition(state.copy(validateState = ErrorMode(input.error)))

            is OnSubmitSucceeded -> transition(state.copy(validateState = SuccessMode(input.result)))

            is OnGenderChanged -> cancelValidation(state.copy(isMale = input.gender, isGenderError = false))

            // Focus only clears the field's error flag; unlike an edit, it leaves validateState
            // alone and emits no VALIDATE tag effect.
            OnLastNameFocused -> transition(state.copy(isLastNameError = false))

            OnFirstNameFocused -> transition(state.copy(isFirstNameError = false))

            // Puts the cursor after the last character. For an empty date, this is 0.
            OnBirthDateFocused -> transition(
                state.copy(birthDateCursor = (birthDate ?: "").length, isBirthDateError = false)
            )

            OnEmailFocused -> transition(state.copy(isEmailError = false))

            is OnLastNameChanged -> cancelValidation(state.copy(lastName = input.lastName, isLastNameError = false))

            is OnFirstNameChanged -> cancelValidation(state.copy(firstName = input.firstName, isFirstNameError = false))

            is OnBirthDateChanged -> {
                // Example of typing at the end: the old text "12/03/" plus a typed 4 arrives as
                // "12/03/4" with cursor 7.
                val newBirthDate = input.birthDate
                // When characters were removed, no separator is appended after the last digit
                val isDeleting = (birthDate ?: "").length > (newBirthDate ?: "").length
                // Slashes are stripped here and re-inserted below, so typed or pasted slashes do
                // not end up doubled.
                val digits = (newBirthDate ?: "").replace("/", "")
                val cursor = input.cursor
                val separatorsBeforeCursor = (newBirthDate ?: "").take(cursor).count { it == '/' }
                // Maps the cursor from the typed text onto the digits: in the example, 2 slashes
                // precede cursor 7, giving 5.
                var newCursor = cursor - separatorsBeforeCursor
                // Rebuilds the text as dd/MM/yyyy, moving the cursor past inserted separators
                val builder = StringBuilder()
                digits.forEachIndexed { index, char ->
                    builder.append(char)
                    // A slash follows the 2nd and 4th digit (builder lengths 2 and 5), except
                    // after the final digit while deleting. For example, backspacing "12/" gives
                    // "12", and without this exception the slash just removed would come straight
                    // back.
                    if ((!isDeleting || digits.lastIndex != index) && (builder.length == 2 || builder.length == 5)) {
                        builder.append('/')
                        // The cursor moves right when the new slash lands at or before it, so in
                        // the example the slashes at 2 and 5 push 5 to 7. Inserting 5 at the start
                        // of "12/03/1990" leaves the cursor at 1, since both slashes fall after
                        // it.
                        if (newCursor >= builder.lastIndex) {
                            newCursor++
                        }
                    }
                }
                val formatted = builder.toString()
                // The cursor is capped at 10, the length of dd/MM/yyyy.
                // birthDateStateChangeIdentifier gets a fresh random value so each edit yields a
                // state unequal to the last, even when the text and cursor come out the same.
                cancelValidation(
                    state.copy(
                        birthDate = formatted,
                        birthDateCursor = if (newCursor > 10) 10 else newCursor,
                        birthDateStateChangeIdentifier = Random.nextInt(),
                        isBirthDateError = false
                    )
                )
            }

            is OnEmailChanged -> cancelValidation(state.copy(email = input.email, isEmailError = false))

            is OnSubmitClicked -> {
                // Submit checks all five fields at once and either starts VALIDATE or flags every
                // failing field.
                val email = state.email
                val genderError = state.isMale == null
                // isNullOrEmpty treats null and "" alike, so a whitespace-only name passes.
                val lastNameError = state.lastName.isNullOrEmpty()
                val firstNameError = state.firstName.isNullOrEmpty()
                val config = configScene.getDataOrNull()
                // The birth date is mandatory only when the loaded config is a TicketAssignContent
                // whose ticket says so; without such content, an empty date passes.
                val birthDateRequired = config is TicketAssignContent && config.ticket.isBirthDateMandatory
                // Splitting on slashes turns "05/07/1990" into 5, 7 and 1990; a missing or
                // non-numeric part becomes null.
                val parts = (birthDate ?: "").split("/")
                val day = parts.getOrNull(0)?.toIntOrNull()
                val month = parts.getOrNull(1)?.toIntOrNull()
                val year = parts.getOrNull(2)?.toIntOrNull()
                // Re-pads the parts, so "5/7/1990" becomes "05/07/1990". Locale.ENGLISH keeps the
                // digits ASCII whatever the device locale.
                val normalized = String.format(Locale.ENGLISH, "%02d/%02d/%04d", day, month, year)
                val date = birthDateParser.parseOrNull(normalized, LocalDate::from)
                // Reads as (required and empty) or (non-empty and invalid). A non-empty date must
                // parse, have a year of 1850 or later and lie strictly before today, so year 1849
                // fails, as do today and any later day.
                val birthDateError = birthDateRequired && birthDate.isNullOrEmpty() ||
                    !birthDate.isNullOrEmpty() && (date == null || date.year < 1850 || date >= LocalDate.now())
                // Email must be non-empty and fully match Android's Patterns.EMAIL_ADDRESS.
                val emailError = email.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()
                // On success, validateState becomes NoneMode and the VALIDATE action effect
                // carries the submitted state and the parsed date.
                if (!genderError && !lastNameError && !firstNameError && !birthDateError && !emailError) {
                    transition(
                        state.copy(validateState = NoneMode),
                        listOf(
                            ActionEffect(EffectTag("VALIDATE"), DispatchLambda(this, 2, state, date))
                        )
                    )
                } else {
                    // Failure rewrites all five error flags, re-raising any that focus or edits
                    // had cleared, and then goes through cancelValidation like an edit.
                    cancelValidation(
                        state.copy(
                            isGenderError = genderError,
                            isLastNameError = lastNameError,
                            isFirstNameError = firstNameError,
                            isBirthDateError = birthDateError,
                            isEmailError = emailError,
                            validateState = EmptyMode
                        )
                    )
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Resets the submit state and emits the VALIDATE tag effect
    fun cancelValidation(state: TicketAssignState): StateTransition2<TicketAssignState, Any> =
        transition(state.copy(validateState = EmptyMode), listOf(TagEffect(EffectTag("VALIDATE"))))
}

/**
 * Reduces the home screen: language, lifecycle, the config, configuration, news, favorite-player
 * and live-match scenes, and clicks that emit navigation events without changing state. Live
 * matches are not among the startup inputs; they load on OnResumed or through reload.
 */
class HomeReducer(
    val pRepository: PlayerRepository,
    val contentRepository: ContentRepository,
    val remoteRepository: RemoteConfigRepository,
    val preferencesManager: PreferencesManager
) : Reducer<HomeState, HomeInput>(1) {
    override fun reduce(state: HomeState, input: HomeEvent): StateTransition2<HomeState, Any> {
        val currentLang = state.currentLang
        // Any input type not matched below throws NoWhenBranchMatchedException.
        return when (input) {
            is OnLangChanged ->
                if (currentLang != input.lang && state.isResumed) {
                    // A language change while paused is ignored here; OnResumed compares against
                    // LocaleUtils.currentLanguage again and switches at that point.
                    switchLanguage(state, input.lang)
                } else {
                    transition(state)
                }

            is HandleHomeScene -> transition(input.delegate.invoke(state) as HomeState)

            is HandleFavoritePlayers -> {
                // The delegate's result is cast to HomeState, and the favorite ids are read both
                // before and after it runs.
                val newState = input.delegate.invoke(state) as HomeState
                val previousIds = state.favoritePlayersIdsScene.getDataOrNull() as Collection<*>?
                val playersScene = newState.allPlayersScene
                val newIds = newState.favoritePlayersIdsScene.getDataOrNull() as Collection<*>?
                // The first favorite ids to arrive trigger loading of the players themselves
                if (previousIds.isNullOrEmpty() && !newIds.isNullOrEmpty()) {
                    // Players load only when the ids go from none to some and allPlayersScene
                    // holds no players yet. For example, old ids null, new ids [7] and no players
                    // give a loadAllPlayers effect with loading shown.
                    val players = playersScene.getDataOrNull() as List<*>?
                    if (players.isNullOrEmpty()) {
                        val ids = newState.favoritePlayersIdsScene.getDataOrNull() as Collection<*>?
                        return if (!ids.isNullOrEmpty()) {
                            transition(
                                newState.copy(allPlayersScene = playersScene.withLoadingIfEmpty()),
                                listOf(
                                    ActionEffect(EffectTag("loadAllPlayers"), LaunchCommand(this, newState, 1))
                                )
                            )
                        } else {
                            transition(newState)
                        }
                    }
                }
                // Every other case, including players already present or ids that were already
                // set, keeps the delegate's state with no effect.
                transition(newState)
            }

            is LoadingSingleton -> transition(
                state,
                listOf(
                    ActionEffect(EffectTag("observeLang"), LaunchLoader(this, 0))
                )
            )

            is NoneSingleton -> state.observeConfig()

            is ErrorSingleton -> state.loadConfiguration()

            is OtherSingleton -> state.loadNews()

            is LoadLiveMatches -> state.loadLiveMatches()

            is EmptyPlayersSingleton -> state.loadFavoritePlayers()

            is OnResumed -> {
                // The state is marked resumed first, so switchLanguage carries isResumed true into
                // the fresh state. With an unchanged language only live matches restart; otherwise
                // every scene reloads.
                val lang = LocaleUtils.currentLanguage
                val resumed = state.copy(isResumed = true)
                if (currentLang == lang) resumed.loadLiveMatches() else switchLanguage(resumed, lang)
            }

            is OnPaused -> transition(
                state.copy(isResumed = false),
                listOf(TagEffect(EffectTag("LOAD_LIVE_MATCHES_KEY")))
            )

            // This and the other click branches return the state unchanged and put their target
            // only in outputEventList.
            OnAllNewsClicked -> transition(state, outputEventList = listOf(OpenAllNews))

            OnAllMatchesClicked -> transition(state, outputEventList = listOf(HomeNavigation.ALL_LIVE_MATCHES))

            is OnNewsClicked -> {
                val news = input.news
                val id = news.uid
                val media = news.title
                // The news type's ordinal 0, 1 or 2 picks OpenNews, OpenVideo or OpenPhoto with
                // the uid and title. Any other ordinal throws, and news without a uid emits
                // nothing.
                val event = if (id != null) {
                    when (news.type.ordinal) {
                        0 -> OpenNews(id, media)
                        1 -> OpenVideo(id, media)
                        2 -> OpenPhoto(id, media)
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    null
                }
                transition(state, outputEventList = listOfNotNull(event))
            }

            is OnMatchClicked -> transition(state, outputEventList = listOf(OpenLiveMatch(input.match.id)))

            OnFavoritesClicked -> transition(state, outputEventList = listOf(HomeNavigation.ALL_PLAYERS))

            OnSettingsClicked -> transition(state, outputEventList = listOf(OpenSettings))

            is PlayerClickedEvent -> {
                val player = input.player
                transition(state, outputEventList = listOf(PlayerDetails(player.id, player.shortName)))
            }

            OnProfileClicked -> transition(state, outputEventList = listOf(OpenProfile))

            // The full-error retry and the swipe to refresh run every load again.
            is RetrySingleton -> reload(state)

            OnTicketsClicked -> transition(state, outputEventList = listOf(HomeNavigation.TICKETS))

            OnSpectatorServicesClicked -> transition(state, outputEventList = listOf(HomeNavigation.SPECTATOR_SERVICES))

            is FavoriteSingleton -> transition(state, outputEventList = listOf(HomeNavigation.SELECT_PLAYERS))

            is OnCustomBlockClicked -> {
                val block = input.customBlock
                // A block without a link produces no event.
                val link = block.link
                transition(
                    state,
                    outputEventList = listOfNotNull(if (link != null) OpenCustomBlock(block.firstLine, link) else null)
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Startup order is observeLang, observeConfig, configuration, news, then favorite players,
     * each reached through its own singleton input.
     */
    override fun initialInputs(state: HomeState): List<HomeEvent> =
        listOf(
            LoadingSingleton.INSTANCE,
            NoneSingleton.INSTANCE,
            ErrorSingleton.INSTANCE,
            OtherSingleton.INSTANCE,
            EmptyPlayersSingleton.INSTANCE
        )

    /**
     * Builds a fresh state for the new language, keeping only isResumed, and reloads it.
     */
    fun switchLanguage(state: HomeState, lang: String): StateTransition2<HomeState, Any> {
        if (state.currentLang == lang) return transition(state)

        return reload(HomeStateFactory.create(lang, state.isResumed))
    }

    /**
     * Config observation and the startup loads plus live matches, started again on [state], their
     * effects concatenated in that order; each replaces the running effect of its tag.
     */
    fun reload(state: HomeState): StateTransition2<HomeState, Any> {
        // Each step starts from the previous step's state, so every scene's loading mark
        // accumulates; starting each step from the original state would keep only the last copy.
        val toggleLang = state.observeConfig()
        val configurationState = toggleLang.state.loadConfiguration()
        val newsState = configurationState.state.loadNews()
        val favoritesState = newsState.state.loadFavoritePlayers()
        val resetState = favoritesState.state.loadLiveMatches()

        return transition(
            resetState.state, listOf(
                toggleLang.cmdList,
                configurationState.cmdList,
                newsState.cmdList,
                favoritesState.cmdList,
                resetState.cmdList
            ).flatten()
        )
    }

    /**
     * The LaunchCommand gets the receiver as captured before the copy, not the state carrying the
     * loading mark.
     */
    fun HomeState.loadConfiguration(): StateTransition2<HomeState, Any> {
        val state = this

        return transition(
            copy(configurationScene = configurationScene.withLoadingIfEmpty()),
            listOf(
                ActionEffect(EffectTag("loadConfiguration"), LaunchCommand(this@HomeReducer, state, 0))
            )
        )
    }

    /**
     * Unlike the other loads, favorite ids use withLoadingUnit(true) rather than
     * withLoadingIfEmpty, and the LaunchLoader receives no state.
     */
    fun HomeState.loadFavoritePlayers(): StateTransition2<HomeState, Any> {
        return transition(copy(favoritePlayersIdsScene = favoritePlayersIdsScene.withLoadingUnit(true)), listOf(
            ActionEffect(EffectTag("loadFavoritePlayers"), LaunchLoader(this@HomeReducer, 2))
        ))
    }

    /**
     * Uses the same LOAD_LIVE_MATCHES_KEY tag as the TagEffect that OnPaused emits.
     */
    fun HomeState.loadLiveMatches(): StateTransition2<HomeState, Any> {
        val state = this

        return transition(copy(liveMatchesScene = liveMatchesScene.withLoadingIfEmpty()), listOf(
            ActionEffect(EffectTag("LOAD_LIVE_MATCHES_KEY"), LaunchCommand(this@HomeReducer, state, 3))
        ))
    }

    /**
     * Follows the loadConfiguration pattern for newsScene under the loadNews tag, again passing
     * the pre-copy receiver.
     */
    fun HomeState.loadNews(): StateTransition2<HomeState, Any> {
        val state = this

        return transition(copy(newsScene = newsScene.withLoadingIfEmpty()), listOf(
            ActionEffect(EffectTag("loadNews"), LaunchCommand(this@HomeReducer, state, 2))
        ))
    }

    /**
     * Like loadFavoritePlayers, passes no state to its LaunchLoader; only configScene gets the
     * loading mark.
     */
    fun HomeState.observeConfig(): StateTransition2<HomeState, Any> {
        return transition(
            copy(configScene = configScene.withLoadingIfEmpty()),
            listOf(
                ActionEffect(EffectTag("observeConfig"), LaunchLoader(this@HomeReducer, 1))
            )
        )
    }
}
