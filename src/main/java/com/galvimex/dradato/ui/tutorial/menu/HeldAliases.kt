package com.galvimex.dradato.ui.tutorial.menu

// The menu tutorial's entries under the names the activity reads: notifications is the first entry,
// the feed the second, fantasy the third and podcasts the fourth (as refreshVisibility gates them).
val TutorialMenuViewModel.notificationsIcon get() = firstIcon
val TutorialMenuViewModel.notificationsText get() = firstItem
val TutorialMenuViewModel.feedIcon get() = secondIcon
val TutorialMenuViewModel.feedText get() = secondItem
val TutorialMenuViewModel.fantasyIcon get() = thirdIcon
val TutorialMenuViewModel.fantasyText get() = thirdItem
val TutorialMenuViewModel.podcastsIcon get() = fourthIcon
val TutorialMenuViewModel.podcastsText get() = fourthItem
