// Stands in for R8 names of material3 composables in their compiled form (explicit composer, changed
// bits, and a mask whose bit i marks the i-th parameter as defaulted): u0.Q1_2 (TextKt), u0.h0_2
// (IconKt), u0.B0_2 (ProgressIndicatorKt), u0.D0_2 (R8-merged: TextButton, Text with boxed style
// arguments, IconButton) and u0.u0_2 (OutlinedTextFieldKt). Each member hands on to the material3
// composable of its name.
package u0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import x0.compose
import x0.n_2
import x0.q_2

object Q1_2 {
    /** Text(text, ...) with packed color and text units. */
    @JvmStatic
    fun Text(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: n_2,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        @Suppress("UNUSED_PARAMETER") changed1: Int,
        default: Int,
    ) = composer.compose {
        // Mask bits 4 to 6, 8, 9 and 15 are not read, so a non-null fontStyle, fontWeight,
        // fontFamily, textDecoration, textAlign or onTextLayout is used even when its bit is set,
        // where the library's compiled Text takes the null default.
        androidx.compose.material3.Text(
            text = text,
            modifier = if (default.has(1)) Modifier else modifier ?: Modifier,
            color = if (default.has(2)) Color.Unspecified else colorOf(color),
            fontSize = if (default.has(3)) TextUnit.Unspecified else textUnitOf(fontSize),
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = if (default.has(7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = if (default.has(10)) TextUnit.Unspecified else textUnitOf(lineHeight),
            overflow = if (default.has(11)) TextOverflow.Clip else overflowOf(overflow),
            softWrap = default.has(12) || softWrap,
            maxLines = if (default.has(13)) Int.MAX_VALUE else maxLines,
            minLines = if (default.has(14)) 1 else minLines,
            onTextLayout = onTextLayout,
            style = if (default.has(16)) LocalTextStyle.current else style ?: LocalTextStyle.current,
        )
    }
}

object h0_2 {
    /** Icon(imageVector, contentDescription, modifier, tint) with a packed tint. */
    @JvmStatic
    fun Icon(
        icon: ImageVector,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: n_2,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        default: Int,
    ) = composer.compose {
        androidx.compose.material3.Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = if (default.has(2)) Modifier else modifier ?: Modifier,
            tint = if (default.has(3)) LocalContentColor.current else colorOf(tint),
        )
    }
}

object B0_2 {
    /** The indeterminate CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap). */
    @JvmStatic
    fun CircularProgressIndicator(
        modifier: Modifier?,
        color: Long,
        strokeWidth: Float,
        trackColor: Long,
        strokeCap: Int,
        composer: n_2,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        default: Int,
    ) = composer.compose {
        // strokeCap goes through strokeCapOf, which indexes a three-entry list, so a value outside
        // 0 to 2 throws IndexOutOfBoundsException here, where the library's StrokeCap holds any
        // Int.
        androidx.compose.material3.CircularProgressIndicator(
            modifier = if (default.has(0)) Modifier else modifier ?: Modifier,
            color = if (default.has(1)) ProgressIndicatorDefaults.circularColor else colorOf(color),
            strokeWidth = if (default.has(2)) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
            trackColor = if (default.has(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else colorOf(trackColor),
            strokeCap = if (default.has(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else strokeCapOf(strokeCap),
        )
    }
}

object D0_2 {
    /** TextButton(onClick, ...) { content }: [content] runs with the button's row scope. */
    @JvmStatic
    fun TextButton(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors?,
        elevation: ButtonElevation?,
        border: BorderStroke?,
        contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?,
        content: (RowScope, n_2, Int) -> Unit,
        composer: n_2,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        default: Int,
    ) = composer.compose {
        androidx.compose.material3.TextButton(
            onClick = onClick,
            modifier = if (default.has(1)) Modifier else modifier ?: Modifier,
            enabled = default.has(2) || enabled,
            shape = if (default.has(3)) ButtonDefaults.textShape else shape ?: ButtonDefaults.textShape,
            colors = if (default.has(4)) ButtonDefaults.textButtonColors() else colors ?: ButtonDefaults.textButtonColors(),
            elevation = if (default.has(5)) null else elevation,
            border = if (default.has(6)) null else border,
            contentPadding = if (default.has(7)) ButtonDefaults.TextButtonContentPadding else contentPadding ?: ButtonDefaults.TextButtonContentPadding,
            interactionSource = if (default.has(8)) null else interactionSource,
        ) {
            content(this, q_2(currentComposer), 0)
        }
    }

    /** Text(text, ...) whose style arguments come boxed, null for the default. */
    @JvmStatic
    fun Text(
        text: String,
        modifier: Modifier?,
        color: Color?,
        fontSize: TextUnit?,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: TextUnit?,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: TextUnit?,
        overflow: TextOverflow?,
        softWrap: Boolean?,
        maxLines: Int,
        minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: n_2,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        default: Int,
    ) = composer.compose {
        // Only bits 13 and 14 of the mask are read: every other argument takes its default when
        // null and is used as passed otherwise, even when its bit is set, where the library's
        // compiled Text takes the default whenever the bit is set.
        androidx.compose.material3.Text(
            text = text,
            modifier = modifier ?: Modifier,
            color = color ?: Color.Unspecified,
            fontSize = fontSize ?: TextUnit.Unspecified,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing ?: TextUnit.Unspecified,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight ?: TextUnit.Unspecified,
            overflow = overflow ?: TextOverflow.Clip,
            softWrap = softWrap ?: true,
            maxLines = if (default.has(13)) Int.MAX_VALUE else maxLines,
            minLines = if (default.has(14)) 1 else minLines,
            onTextLayout = onTextLayout,
            style = style ?: LocalTextStyle.current,
        )
    }

    /**
     * IconButton(onClick) { content }. R8 folded the one call's default mask into this overload:
     * modifier, enabled, colors and interactionSource always take their defaults, and what is
     * passed in their places is not read.
     */
    @JvmStatic
    fun IconButton(
        onClick: () -> Unit,
        @Suppress("UNUSED_PARAMETER") modifier: Modifier?,
        @Suppress("UNUSED_PARAMETER") enabled: Boolean,
        @Suppress("UNUSED_PARAMETER") colors: IconButtonColors?,
        @Suppress("UNUSED_PARAMETER") interactionSource: MutableInteractionSource?,
        content: (n_2, Int) -> Unit,
        composer: n_2,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = composer.compose {
        androidx.compose.material3.IconButton(onClick = onClick) {
            content(q_2(currentComposer), 0)
        }
    }
}

object u0_2 {
    /** OutlinedTextField(value, onValueChange, ...); its slots are composable lambdas in their compiled form. */
    @JvmStatic
    fun OutlinedTextField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        readOnly: Boolean,
        textStyle: TextStyle?,
        label: ((n_2, Int) -> Unit)?,
        placeholder: ((n_2, Int) -> Unit)?,
        leadingIcon: ((n_2, Int) -> Unit)?,
        trailingIcon: ((n_2, Int) -> Unit)?,
        prefix: ((n_2, Int) -> Unit)?,
        suffix: ((n_2, Int) -> Unit)?,
        supportingText: ((n_2, Int) -> Unit)?,
        isError: Boolean,
        visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?,
        singleLine: Boolean,
        maxLines: Int,
        minLines: Int,
        interactionSource: MutableInteractionSource?,
        shape: Shape?,
        colors: TextFieldColors?,
        composer: n_2,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        @Suppress("UNUSED_PARAMETER") changed1: Int,
        @Suppress("UNUSED_PARAMETER") changed2: Int,
        default: Int,
    ) = composer.compose {
        val single = !default.has(17) && singleLine
        androidx.compose.material3.OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = if (default.has(2)) Modifier else modifier ?: Modifier,
            enabled = default.has(3) || enabled,
            readOnly = !default.has(4) && readOnly,
            textStyle = if (default.has(5)) LocalTextStyle.current else textStyle ?: LocalTextStyle.current,
            label = if (default.has(6)) null else slot(label),
            placeholder = if (default.has(7)) null else slot(placeholder),
            leadingIcon = if (default.has(8)) null else slot(leadingIcon),
            trailingIcon = if (default.has(9)) null else slot(trailingIcon),
            prefix = if (default.has(10)) null else slot(prefix),
            suffix = if (default.has(11)) null else slot(suffix),
            supportingText = if (default.has(12)) null else slot(supportingText),
            isError = !default.has(13) && isError,
            visualTransformation = visualTransformation.takeUnless { default.has(14) } ?: VisualTransformation.None,
            keyboardOptions = keyboardOptions.takeUnless { default.has(15) } ?: KeyboardOptions.Default,
            keyboardActions = keyboardActions.takeUnless { default.has(16) } ?: KeyboardActions.Default,
            singleLine = single,
            maxLines = if (default.has(18)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (default.has(19)) 1 else minLines,
            interactionSource = if (default.has(20)) null else interactionSource,
            shape = shape.takeUnless { default.has(21) } ?: OutlinedTextFieldDefaults.shape,
            colors = colors.takeUnless { default.has(22) } ?: OutlinedTextFieldDefaults.colors(),
        )
    }
}

/** Whether bit [index] of this default mask is set. */
private fun Int.has(index: Int): Boolean = this and (1 shl index) != 0

/** The color packed in [value]. */
private fun colorOf(value: Long): Color = Color(value.toULong())

/** The text unit packed in [value]: its type in bits 32-39, its Float in the low 32 bits. */
private fun textUnitOf(value: Long): TextUnit {
    val number = Float.fromBits(value.toInt())
    // Any type besides sp and em, including the unspecified one, gives the shared
    // TextUnit.Unspecified and drops the low 32 bits, where the library's TextUnit keeps the Long
    // exactly as given.
    return when (value and 0xFF00000000L) {
        0x100000000L -> number.sp
        0x200000000L -> number.em
        else -> TextUnit.Unspecified
    }
}

/** TextOverflow by its Int value. */
private fun overflowOf(value: Int): TextOverflow = when (value) {
    // Only 2 and 3 map across; 1 and every other Int give Clip, where the library's TextOverflow
    // keeps whatever Int it is given.
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}

/** StrokeCap by its Int value. */
private fun strokeCapOf(value: Int): StrokeCap = listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[value]

/** A composable lambda in its compiled form as a real composable slot. */
private fun slot(content: ((n_2, Int) -> Unit)?): (@Composable () -> Unit)? {
    if (content == null) return null
    return { content(q_2(currentComposer), 0) }
}
