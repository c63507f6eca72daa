// Stands in for i0.T_2, R8's name of foundation-layout's RowKt: rowMeasurePolicy(...), which
// Kotlin code can't name (published only to inline functions), so this hands on from Java.
package i0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class T_2 {
    private T_2() {
    }

    /** The measure policy of a Row with these arrangement and alignment. */
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, x0.n_2 composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, ((x0.q_2) composer).getComposer(), changed);
    }
}
