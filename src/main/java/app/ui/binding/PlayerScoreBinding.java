/*
 * Binds a ConstraintLayout row of score views. bind looks up sixteen required children of the
 * given view in a fixed order, each lookup nested inside the success of the one before it, and
 * builds the binding with the view itself as root only when all of them are found. Fifteen of
 * these children become fields, while the teamScoresBarrier is required but not kept. Any missing
 * child ends in a NullPointerException naming the first id not found, and getRoot returns the root
 * ConstraintLayout.
 */
package app.ui.binding;

import com.galvimex.androlandgarros.R;

public final class PlayerScoreBinding implements androidx.viewbinding.ViewBinding
{
	/**
	 * The layout's own top view, the same object that was passed to bind. All the children below
	 * are found under it.
	 */
	public final androidx.constraintlayout.widget.ConstraintLayout root;

	/**
	 * This is the first id bind looks up, so a view without it fails before any other check.
	 */
	public final android.widget.TextView endBy;

	public final android.widget.ImageView playerFlag;

	public final android.widget.TextView playerName;

	public final android.widget.ImageView playerPhoto;

	public final android.widget.TextView playerRanking;

	public final android.widget.ImageView playerService;

	public final android.widget.TextView teamPoints;

	/**
	 * teamSet1 to teamSet5 are looked up in numeric order after the barrier. For example, a
	 * missing teamSet3 with sets 1 and 2 present reports R.id.teamSet3.
	 */
	public final android.widget.TextView teamSet1;

	public final android.widget.TextView teamSet2;

	public final android.widget.TextView teamSet3;

	public final android.widget.TextView teamSet4;

	public final android.widget.TextView teamSet5;

	/**
	 * This is a Button, not a TextView. If the view with this id has another type, the cast in
	 * bind throws ClassCastException instead of the missing-view error.
	 */
	public final android.widget.Button textCenter;

	public final android.widget.ImageView winner;

	public final android.widget.TextView winnerOf;

	/**
	 * Stores all sixteen references exactly as given, with no null checks; bind is the path that
	 * makes sure each one is present.
	 */
	public PlayerScoreBinding(final androidx.constraintlayout.widget.ConstraintLayout root,final android.widget
	.TextView endBy,final android.widget.ImageView playerFlag,final android.widget.TextView playerName,final android
	.widget.ImageView playerPhoto,final android.widget.TextView playerRanking,final android.widget.ImageView
	playerService,final android.widget.TextView teamPoints,final android.widget.TextView teamSet1,final android
	.widget.TextView teamSet2,final android.widget.TextView teamSet3,final android.widget.TextView teamSet4,final
	android.widget.TextView teamSet5,final android.widget.Button textCenter,final android.widget.ImageView winner,final
	android.widget.TextView winnerOf){
		this.root=root;
		this.endBy=endBy;
		this.playerFlag=playerFlag;
		this.playerName=playerName;
		this.playerPhoto=playerPhoto;
		this.playerRanking=playerRanking;
		this.playerService=playerService;
		this.teamPoints=teamPoints;
		this.teamSet1=teamSet1;
		this.teamSet2=teamSet2;
		this.teamSet3=teamSet3;
		this.teamSet4=teamSet4;
		this.teamSet5=teamSet5;
		this.textCenter=textCenter;
		this.winner=winner;
		this.winnerOf=winnerOf;
	}

	// looks up every required child view; id tracks the one that was missing
	public static PlayerScoreBinding bind(final android.view.View view)
	{
		// id always holds the id about to be looked up, so when the chain stops, it names the view
		// that came back null.
		int id=R.id.endBy;
		android.widget.TextView endBy=null;
		// findChildViewById searches the children of view for the id and returns null when none
		// matches. The result is then cast to the expected widget type.
		endBy=(android.widget.TextView)androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.endBy);
		if(endBy!=null)
		{
			id=R.id.playerFlag;
			android.widget.ImageView playerFlag=null;
			playerFlag=(android.widget.ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.playerFlag);
			if(playerFlag!=null)
			{
				id=R.id.playerName;
				android.widget.TextView playerName=null;
				playerName=(android.widget.TextView)androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.playerName);
				if(playerName!=null)
				{
					id=R.id.playerPhoto;
					android.widget.ImageView playerPhoto=null;
					playerPhoto=(android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.playerPhoto
					);
					if(playerPhoto!=null)
					{
						id=R.id.playerRanking;
						android.widget.TextView playerRanking=null;
						playerRanking=(android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id
						.playerRanking);
						if(playerRanking!=null)
						{
							id=R.id.playerService;
							android.widget.ImageView playerService=null;
							playerService=(android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id
							.playerService);
							if(playerService!=null)
							{
								id=R.id.teamPoints;
								android.widget.TextView teamPoints=null;
								teamPoints=(android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id
								.teamPoints);
								if(teamPoints!=null)
								{
									// The barrier must exist for bind to succeed, even though it
									// is not passed to the constructor. A layout without it makes
									// bind throw with R.id.teamScoresBarrier.
									id=R.id.teamScoresBarrier;
									androidx.constraintlayout.widget.Barrier teamScoresBarrier=null;
									teamScoresBarrier=(androidx.constraintlayout.widget.Barrier) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.teamScoresBarrier);
									if(teamScoresBarrier!=null)
									{
										id=R.id.teamSet1;
										android.widget.TextView teamSet1=null;
										teamSet1=(android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id
										.teamSet1);
										if(teamSet1!=null)
										{
											id=R.id.teamSet2;
											android.widget.TextView teamSet2=null;
											teamSet2=(android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,R
											.id.teamSet2);
											if(teamSet2!=null)
											{
												id=R.id.teamSet3;
												android.widget.TextView teamSet3=null;
												teamSet3=(android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,R
												.id.teamSet3);
												if(teamSet3!=null)
												{
													id=R.id.teamSet4;
													android.widget.TextView teamSet4=null;
													teamSet4=(android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,R
													.id.teamSet4);
													if(teamSet4!=null)
													{
														id=R.id.teamSet5;
														android.widget.TextView teamSet5=null;
														teamSet5=(android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.teamSet5);
														if(teamSet5!=null)
														{
															id=R.id.textCenter;
															android.widget.Button textCenter=null;
															textCenter=(android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.textCenter);
															if(textCenter!=null)
															{
																id=R.id.winner;
																android.widget.ImageView winner=null;
																winner=(android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.winner);
																if(winner!=null)
																{
																	id=R.id.winnerOf;
																	android.widget.TextView winnerOf=null;
																	winnerOf=(android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,R.id.winnerOf);
																	if(winnerOf!=null)
																	{
																		// Reached only when all sixteen lookups returned
																		// non-null. The view itself is cast to
																		// ConstraintLayout and becomes root, so a root of
																		// another type throws ClassCastException here.
																		return new PlayerScoreBinding((androidx.constraintlayout
																		.widget.ConstraintLayout)view,endBy,playerFlag,playerName,
																		playerPhoto, playerRanking, playerService, teamPoints,teamSet1,
																		teamSet2,teamSet3,teamSet4,teamSet5,textCenter,winner, winnerOf);
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached from any failed lookup. For example, if playerName is missing, id was set to
		// R.id.playerName just before, and the message ends with that id's resource name from
		// getResourceName.
		throw new NullPointerException("Missing required view with ID: ".concat( view.getResources()
		.getResourceName(id)));
	}

	@Override
	public final android.view.View getRoot()
	{
		// Returns the ConstraintLayout that bind received, not any of its children.
		return root;
	}
}
