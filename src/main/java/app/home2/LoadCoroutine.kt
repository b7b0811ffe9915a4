/*
 * Maps an integer code to one load action. Each branch writes one debug line under tag, then
 * builds a handle around a reducer and passes it to router.execute. The log call comes before
 * execute, so the start is recorded even if the action throws or suspends. All fields are vals, so
 * one instance always runs the same step.
 */
package app.home2

import app.actions.ActionExecutor
import app.core.AppLogger
import home.HandleFavoritePlayers
import app.home.HomeSceneHandle
import app.home.HomeStateReducer

/**
 * Logs the start of one load and hands the matching step to the executor;
 * [type] selects which step is run.
 */
internal class LoadCoroutine(
    private val logger: AppLogger,
    private val tag: Any,
    private val router: ActionExecutor,
    private val type: Int,
) {
    /**
     * Returns Unit and hands back nothing from the action; it stays suspended only as long as
     * router.execute does.
     */
    suspend fun invokeSuspend(): Unit {
        // Codes 0 to 10 each pick a fixed handle and reducer pair. Any other value, negatives
        // included, falls to the last branch.
        when (type) {
            0 -> {
                logger.debug(tag, "loadConfig started")
                router.execute(
                    HandleScene(
                        StateReducer(0),
                    ),
                )
            }

            // Codes 1 and 2 use the same ticketdetails reducer class, with 0 and 1, inside
            // different handles. Code 3 passes 2 to it under app.config.SceneHandle.
            1 -> {
                logger.debug(tag, "loadConfig started")
                router.execute(
                    ticketdetails.HandleScene(
                        ticketdetails.SceneStateReducer(0),
                    ),
                )
            }

            2 -> {
                logger.debug(tag, "loadConfig started")
                router.execute(
                    app.details.HandleScene(
                        ticketdetails.SceneStateReducer(1),
                    ),
                )
            }

            3 -> {
                logger.debug(tag, "LOAD_CONFIG started")
                router.execute(
                    app.config.SceneHandle(
                        ticketdetails.SceneStateReducer(2),
                    ),
                )
            }

            // Codes 4 and 5 pass no argument to their inner object.
            4 -> {
                logger.debug(tag, "loadConfig started")
                router.execute(
                    app.news2.HandleScene(
                        app.news2.SceneStateUpdater(),
                    ),
                )
            }

            5 -> {
                logger.debug(tag, "LOAD_CONFIG started")
                router.execute(
                    app.profile.HandleScene(
                        app.profile.ResetTicketState(),
                    ),
                )
            }

            // Codes 6, 7, 9, 10 and the fallback pass HomeStateReducer 0, 1, 3, 4 and 5 to
            // HomeSceneHandle. Only code 8 passes its reducer, 2, to HandleFavoritePlayers.
            6 -> {
                logger.debug(tag, "loadAllPlayers started")
                router.execute(
                    HomeSceneHandle(
                        HomeStateReducer(0),
                    ),
                )
            }

            7 -> {
                logger.debug(tag, "loadConfiguration started")
                router.execute(
                    HomeSceneHandle(
                        HomeStateReducer(1),
                    ),
                )
            }

            8 -> {
                logger.debug(tag, "loadFavoritePlayers started")
                router.execute(
                    HandleFavoritePlayers(
                        HomeStateReducer(2),
                    ),
                )
            }

            9 -> {
                logger.debug(tag, "loadLiveMatches started")
                router.execute(
                    HomeSceneHandle(
                        HomeStateReducer(3),
                    ),
                )
            }

            10 -> {
                logger.debug(tag, "loadNews started")
                router.execute(
                    HomeSceneHandle(
                        HomeStateReducer(4),
                    ),
                )
            }

            else -> {
                logger.debug(tag, "observeConfig started")
                router.execute(
                    HomeSceneHandle(
                        HomeStateReducer(5),
                    ),
                )
            }
        }
    }
}
