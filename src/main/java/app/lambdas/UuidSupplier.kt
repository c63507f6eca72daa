package app.lambdas

import java.util.UUID

import kotlin.jvm.internal.Lambda

/** Returns a random [UUID] string for kind 0 and null for every other kind. */
class UuidSupplier(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(arity), () -> Any? {
    /**
     * Kinds 1 and 2 both return null; only kind 0 makes a new random string, on every call.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> UUID.randomUUID().toString()
        1 -> null
        else -> null
    }

    /**
     * Shared instances, one per kind, all with arity 0.
     */
    companion object {
        @JvmField
        val UUID_SUPPLIER: UuidSupplier = UuidSupplier(0, 0)

        @JvmField
        val NULL_SUPPLIER: UuidSupplier = UuidSupplier(0, 1)

        @JvmField
        val FALLBACK_NULL_SUPPLIER: UuidSupplier = UuidSupplier(0, 2)
    }
}
