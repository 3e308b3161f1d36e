/*
 * Kotlin top-level functions, visible to Java as the class CollectionToArray, that copy a
 * collection into an array in the manner of Collection.toArray. Both take the reported size as a
 * first guess and then follow the iterator. A collection that yields fewer elements gets a trimmed
 * array, and one that yields more gets a grown array. The second form writes into the caller's
 * array when it is large enough and marks the end with null.
 */
@file:JvmName("CollectionToArray")

package e.b.a

import java.util.Arrays

/**
 * This shared empty array is returned for empty collections, so callers must never write into the
 * result expecting a fresh copy.
 */
@JvmField
val EMPTY: Array<Any?> = arrayOfNulls(0)

/**
 * The collection's size is only a hint. The iterator decides the final length, trimming or growing
 * the array as needed.
 */
fun toArray(collection: Collection<*>): Array<Any?> {
    val expectedSize = collection.size
    if (expectedSize != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // For a collection of size 3 that yields three elements, the loop fills slots 0 to 2
            // and reaches size >= result.size. It finds no next element and returns this array
            // without any copy.
            var result = arrayOfNulls<Any?>(expectedSize)
            var size = 0
            while (true) {
                result[size++] = iterator.next()
                if (size >= result.size) {
                    if (!iterator.hasNext()) return result
                    // grow by half, capped just below the maximum array size
                    var newSize = (size * 3 + 1).ushr(1)
                    // ushr treats the product as unsigned, so 10 grows to (31 >>> 1) = 15. Once
                    // growth fails, the length is pinned to Int.MAX_VALUE - 2, and at that size an
                    // OutOfMemoryError is thrown.
                    if (newSize <= size) {
                        if (size >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // Reached when the iterator ends early: an expected size of 5 with only 3
                    // elements returns a copy of length 3.
                    result = Arrays.copyOf(result, size)
                    return result
                }
            }
        }
    }
    return EMPTY
}

/**
 * Fills the caller's array when it is large enough. A null array throws NullPointerException even
 * for an empty collection.
 */
fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val expectedSize = collection.size
    if (expectedSize == 0) {
        // For an empty collection only the first slot is nulled, as an end marker. The remaining
        // slots are left as they were.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    // A collection that reports a nonzero size but yields nothing is handled like an empty one.
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    var result: Array<Any?> = if (expectedSize <= array.size) {
        array
    } else {
        // Reflection keeps the caller's component type, so the result can be cast back to that
        // array type.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, expectedSize) as Array<Any?>
    }
    var size = 0
    while (true) {
        result[size++] = iterator.next()
        if (size >= result.size) {
            if (!iterator.hasNext()) return result
            // grow by half, capped just below the maximum array size
            var newSize = (size * 3 + 1).ushr(1)
            if (newSize <= size) {
                if (size >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // Only the caller's array can have spare room here. With a 5-slot array and 3
            // elements, slot 3 is nulled and slot 4 keeps its old value.
            if (result === array) {
                // mark the end of the elements in the caller's array
                array[size] = null
                return array
            }
            // An array made by reflection is trimmed to the element count instead, so it needs no
            // end marker.
            return Arrays.copyOf(result, size)
        }
    }
}
