package user.domain

/**
 * Wraps a single Boolean constructor argument in a class that declares no members.
 */
class FlagHolder(enabled: Boolean)
