/*
 * Emits a layout node by hand, using a row measure policy, and places two TextButtons in it. The
 * first runs a remembered SetNowTimeAction on timeDraft, and the second a remembered
 * CloseTimeDialogAction on showTimeDialog. The node is set up in a fixed order before its children
 * are composed: measure policy, composition locals, compound key hash, then the materialized
 * modifier. Each action lives in its own replace group and is created only when that group's slot
 * is Empty, so later passes keep the first instance even if timeDraft or showTimeDialog change.
 * Both buttons get false as their third argument, where CustomTimeDialogContent passes valid.
 */
package com.lx.simplewatermarkcamera.feature.camera

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier

import g1.h_2
import g1.i

import i0.T_2
import androidx.compose.ui.layout.MeasurePolicy

import u0.D0_2

import x0.Q_2
import x0.W_2
import x0.d_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.CompositionLocalMap
import x0.n_2
import x0.q_2

internal class TimeDialogBody(
    private val timeDraft: W_2,
    private val showTimeDialog: W_2
) : (n_2, Int) -> Unit {
    override fun invoke(composer: n_2, changed: Int) {
        // All node emission and both remember groups sit inside this branch, so a skipped pass
        // reuses the whole row through skipToGroupEnd().
        if ((changed and 0x0000000b) != (0x00000002) || !(composer as q_2).skipping()) {
            val modifier = Modifier
            // The policy is built from Arrangement.Start and Alignment.Top, and it is later stored
            // on the node through SetMeasurePolicy.
            val measurePolicy: MeasurePolicy = T_2.rowMeasurePolicy(
                Arrangement.Start,
                Alignment.Top,
                composer,
                0
            )
            val currentComposer = composer as q_2
            // The hash is read before the node is started. It is compared with the remembered
            // value further down and then written to the node.
            val currentCompositeKeyHash = currentComposer.compoundKeyHash
            val localMap: CompositionLocalMap = currentComposer.currentCompositionLocalMap()
            // The plain Modifier is materialized here, but the result is applied to the node last,
            // after the key hash.
            val materializedModifier: Modifier = J0.a_2.materializeModifier(modifier, composer)
            // The factory is only used when the composer is inserting; otherwise useNode() keeps
            // the existing node.
            val nodeFactory: g1.n_2 = i.Constructor
            // Emit the layout node that holds the two buttons.
            if (currentComposer.applier !is Applier<*>) {
                d_2.invalidApplier()
            }
            currentComposer.startReusableNode()
            // Either a node is created from nodeFactory, or useNode() is called for the existing one.
            // This choice depends on inserting.
            if (currentComposer.inserting) currentComposer.createNode(nodeFactory) else currentComposer.useNode()
            // These setters follow createNode or useNode, so the node is in place before any
            // property is applied to it.
            d_2.set(i.SetMeasurePolicy, measurePolicy, composer)
            d_2.set(i.SetResolvedCompositionLocals, localMap, composer)
            val setCompositeKeyHash: h_2 = i.SetCompositeKeyHash
            // The composite key hash is only written when inserting is set or the remembered value differs
            // from it, so unchanged recompositions skip the write.
            if (currentComposer.inserting || currentComposer.rememberedValue() != currentCompositeKeyHash) {
                // currentCompositeKeyHash is passed twice: once as the value and once as the key
                // that the check above compares against.
                A.h_2.setCompositeKeyHash(currentCompositeKeyHash, currentComposer, currentCompositeKeyHash, setCompositeKeyHash)
            }
            d_2.set(i.SetModifier, materializedModifier, composer)
            // The two replace groups use different keys, 570019719 and 570028460, so each
            // remembered action keeps its own slot.
            currentComposer.startReplaceGroup(570019719)
            var setNowAction = currentComposer.rememberedValue()
            // Empty is read once here and reused by both slot checks below.
            val result: Q_2 = x0.m_2.Empty
            // Unlike CustomTimeDialogContent, no input is compared here, so a slot holding any
            // non-Empty value is reused as it is.
            if (setNowAction === result) {
                setNowAction = SetNowTimeAction(timeDraft)
                currentComposer.updateRememberedValue(setNowAction)
            }
            // This cast relies on this group's slot only ever receiving a SetNowTimeAction.
            val onClick = setNowAction as () -> Unit
            currentComposer.end(false)
            // The third argument is false. The label lambda masks its change bits with 3 and skips
            // in the same way as the outer body.
            D0_2.TextButton(
                onClick,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                { _, textComposer: n_2, textChanged: Int ->
                    if ((textChanged and 0x00000003) != (0x00000002) || !(textComposer as q_2).skipping()) {
                        D0_2.Text(
                            "当前时间",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0x7fffffff,
                            1,
                            null,
                            null,
                            textComposer,
                            12582912,
                            131070
                        )
                    } else {
                        (textComposer as q_2).skipToGroupEnd()
                    }
                },
                composer,
                0x30000006,
                510
            )
            // Second remember group, closed by the end(false) below before the second TextButton
            // is composed.
            currentComposer.startReplaceGroup(570028460)
            var closeAction = currentComposer.rememberedValue()
            if (closeAction === result) {
                // CloseTimeDialogAction receives only showTimeDialog, never timeDraft.
                closeAction = CloseTimeDialogAction(showTimeDialog)
                currentComposer.updateRememberedValue(closeAction)
            }
            val onClick2 = closeAction as () -> Unit
            currentComposer.end(false)
            // Same arguments as the first button, apart from the click action and the label text.
            D0_2.TextButton(
                onClick2,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                { _, textComposer: n_2, textChanged: Int ->
                    if ((textChanged and 0x00000003) != (0x00000002) || !(textComposer as q_2).skipping()) {
                        D0_2.Text(
                            "完成",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0x7fffffff,
                            1,
                            null,
                            null,
                            textComposer,
                            12582912,
                            131070
                        )
                    } else {
                        (textComposer as q_2).skipToGroupEnd()
                    }
                },
                composer,
                0x30000006,
                510
            )
            // Pairs with startReusableNode() above. The two remember groups in between each close with end(false),
            // so the open/close calls must stay balanced in this order.
            currentComposer.end(true)
        } else {
            (composer as q_2).skipToGroupEnd()
        }
    }
}
