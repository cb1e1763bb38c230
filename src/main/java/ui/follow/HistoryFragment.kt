package ui.follow

import androidx.fragment.app.Fragment
import com.tellato.pop.R

/** The records tab. */
class HistoryFragment : Fragment(R.layout.fragment_history)
