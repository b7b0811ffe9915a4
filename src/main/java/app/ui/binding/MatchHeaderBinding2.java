/*
 * Passes a header layout, its text and image views and two MatchCardBinding rows through to
 * MatchDoubleCellBinding, and keeps nothing of its own except the pending flag. D writes 1 under
 * the lock and then calls G, C returns true only for a nonzero value, and z writes 0. Its
 * viewIdMap holds the same sixteen entries, at indexes 2 to 17, as MatchHeaderBinding's.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import com.galvimex.androlandgarros.R;

public final class MatchHeaderBinding2 extends MatchDoubleCellBinding
{

	@Override
	public final boolean C()
	{
		synchronized(this)
		{
			if(dirtyFlags != 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	@Override
	public final void D()
	{
		synchronized(this)
		{
			dirtyFlags = 1;
		}
		G();
	}
	public long dirtyFlags;

	@Override
	public final void z()
	{
		synchronized(this)
		{
			// Returning from inside the synchronized block releases the monitor on exit, so z
			// holds the lock for just this one write.
			dirtyFlags=(long)0;
			return;
		}
	}

	public MatchHeaderBinding2( androidx.databinding.DataBindingComponent bindingComponent,final android.view.View
	root,
	final androidx.constraintlayout.widget.ConstraintLayout header, final android.widget.TextView teamA, final
	android.widget.ImageView teamBIcon, final android.widget.FrameLayout firstLine, final android.widget.TextView
	status, final android.widget.TextView nightSession, final android.widget.TextView secondLine, final
	android.widget.TextView time, final android.widget.TextView resumeAtPrefix, final android.widget.TextView
	resumeAtValue, final android.widget.TextView resumeAtTimezone, final android.widget.TextView startAtPrefix, final
	MatchCardBinding playerA, final MatchCardBinding playerB, final android.view.View headerBottom, final
	android.widget.TextView startAtValue){
		super(bindingComponent,root,header, teamA, teamBIcon, firstLine, status, nightSession, secondLine, time, resumeAtPrefix, resumeAtValue, resumeAtTimezone, startAtPrefix,
		playerA,playerB, headerBottom, startAtValue);
	}
	public static final SparseIntArray viewIdMap;

	// view ids mapped to their binding indexes
	static
	{
		// Index 1 is not mapped. Index 8 uses a time id from a library's R class, unlike the rest,
		// which come from the app's R class.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.teamA,  2);
		viewIdMap.put(R.id.teamB,  3);
		viewIdMap.put(R.id.firstLine,  4);
		viewIdMap.put(R.id.status,  5);
		viewIdMap.put(R.id.nightSession,  6);
		viewIdMap.put(R.id.secondLine,  7);
		viewIdMap.put(com.brightcove.player.R.id.time,  8);
		viewIdMap.put(R.id.resumeAtPrefix,  9);
		viewIdMap.put(R.id.resumeAtValue,  10);
		viewIdMap.put(R.id.resumeAtTimezone,  11);
		viewIdMap.put(R.id.headerBottom,  12);
		viewIdMap.put(R.id.teamsDivider,  13);
		viewIdMap.put(R.id.startAtPrefix,  14);
		viewIdMap.put(R.id.startAtValue,  15);
		viewIdMap.put(R.id.startAtTimezone,  16);
		viewIdMap.put(R.id.overlay,  17);
	}
}
