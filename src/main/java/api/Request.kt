package api

/**
 * A request body that the app sends as JSON.
 */
interface Request
