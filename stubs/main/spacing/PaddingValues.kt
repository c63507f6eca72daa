// Stands in for spacing.PaddingValues, R8's name of androidx.compose.foundation.layout.PaddingValues
// built from absolute left, top, right and bottom values in dp.
package spacing

import androidx.compose.ui.unit.dp

class PaddingValues(left: Float, top: Float, right: Float, bottom: Float) :
    androidx.compose.foundation.layout.PaddingValues by
    androidx.compose.foundation.layout.PaddingValues.Absolute(left.dp, top.dp, right.dp, bottom.dp)
