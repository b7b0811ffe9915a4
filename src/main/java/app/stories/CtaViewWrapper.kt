package app.stories

import androidx.fragment.app.Fragment
import app.model.CtaHost

/** The stories page as the host of its stories' call-to-action links: they open from [owner]'s context. */
class CtaViewWrapper(val owner: Fragment) : CtaHost
