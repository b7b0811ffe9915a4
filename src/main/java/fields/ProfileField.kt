package fields

/** One of the four executors that a pooled job (profile.ProfileData) runs its stages on. */
interface ProfileField
