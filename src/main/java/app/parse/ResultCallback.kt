/*
 * Callback that reports a block id, a following status and an adapter position together.
 */
package app.parse

interface ResultCallback {
    fun onResult(block_id: String, followingStatus: String,adapterpos:Int)
}
