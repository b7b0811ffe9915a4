package trigger

/** A view that opens the story player from its covers (the bubble widgets); the player keeps it as its trigger. */
interface TriggerListener
