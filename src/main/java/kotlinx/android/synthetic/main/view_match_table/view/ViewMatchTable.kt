/*
 * Looks up the views of one match table by id, each property a findViewById call on the receiver
 * that runs again on every read. Nothing is cached, so the receiver must be the table view or one
 * of its ancestors. The table has a header (title, status and details button), two team blocks of
 * two player rows each, and connector lines on its sides, top and bottom.
 */
package kotlinx.android.synthetic.main.view_match_table.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galvimex.dradato.ui.views.match.MatchDetailsButton
import de.hdodenhof.circleimageview.CircleImageView
import com.galvimex.dradato.R

// Views of view_match_table, as the Kotlin Android Extensions plugin exposed them on a View.
val View.container: LinearLayout get() = findViewById(R.id.container)
/**
 * The connector lines are typed as plain View, so through these properties the code can set their
 * visibility or layout but no text or image.
 */
val View.leftHorizontalLine: View get() = findViewById(R.id.leftHorizontalLine)
val View.matchContainer: LinearLayout get() = findViewById(R.id.matchContainer)
/**
 * Unlike status, title is typed as a LinearLayout, so it takes no text itself; anything shown
 * there lives in its child views.
 */
val View.title: LinearLayout get() = findViewById(R.id.title)
val View.status: TextView get() = findViewById(R.id.status)
val View.details: MatchDetailsButton get() = findViewById(R.id.details)
val View.firstTeam: LinearLayout get() = findViewById(R.id.firstTeam)
val View.secondTeam: LinearLayout get() = findViewById(R.id.secondTeam)
val View.rightHorizontalLine: View get() = findViewById(R.id.rightHorizontalLine)
val View.verticalTopLine: View get() = findViewById(R.id.verticalTopLine)
val View.verticalBottomLine: View get() = findViewById(R.id.verticalBottomLine)
/**
 * Each player slot repeats one pattern of five views: its row, a round flag image, name, ranking
 * and entry status. Names go player first, then team, giving four slots from firstPlayerFirstTeam
 * to secondPlayerSecondTeam.
 */
val View.firstPlayerFirstTeam: LinearLayout get() = findViewById(R.id.firstPlayerFirstTeam)
val View.firstPlayerFirstTeamFlag: CircleImageView get() = findViewById(R.id.firstPlayerFirstTeamFlag)
val View.firstPlayerFirstTeamName: TextView get() = findViewById(R.id.firstPlayerFirstTeamName)
val View.firstPlayerFirstTeamRanking: TextView get() = findViewById(R.id.firstPlayerFirstTeamRanking)
val View.firstPlayerFirstTeamEntryStatus: TextView get() = findViewById(R.id.firstPlayerFirstTeamEntryStatus)
val View.secondPlayerFirstTeam: LinearLayout get() = findViewById(R.id.secondPlayerFirstTeam)
val View.secondPlayerFirstTeamFlag: CircleImageView get() = findViewById(R.id.secondPlayerFirstTeamFlag)
val View.secondPlayerFirstTeamName: TextView get() = findViewById(R.id.secondPlayerFirstTeamName)
val View.secondPlayerFirstTeamRanking: TextView get() = findViewById(R.id.secondPlayerFirstTeamRanking)
val View.secondPlayerFirstTeamEntryStatus: TextView get() = findViewById(R.id.secondPlayerFirstTeamEntryStatus)
val View.firstPlayerSecondTeam: LinearLayout get() = findViewById(R.id.firstPlayerSecondTeam)
val View.firstPlayerSecondTeamFlag: CircleImageView get() = findViewById(R.id.firstPlayerSecondTeamFlag)
val View.firstPlayerSecondTeamName: TextView get() = findViewById(R.id.firstPlayerSecondTeamName)
val View.firstPlayerSecondTeamRanking: TextView get() = findViewById(R.id.firstPlayerSecondTeamRanking)
val View.firstPlayerSecondTeamEntryStatus: TextView get() = findViewById(R.id.firstPlayerSecondTeamEntryStatus)
val View.secondPlayerSecondTeam: LinearLayout get() = findViewById(R.id.secondPlayerSecondTeam)
val View.secondPlayerSecondTeamFlag: CircleImageView get() = findViewById(R.id.secondPlayerSecondTeamFlag)
val View.secondPlayerSecondTeamName: TextView get() = findViewById(R.id.secondPlayerSecondTeamName)
val View.secondPlayerSecondTeamRanking: TextView get() = findViewById(R.id.secondPlayerSecondTeamRanking)
val View.secondPlayerSecondTeamEntryStatus: TextView get() = findViewById(R.id.secondPlayerSecondTeamEntryStatus)
