/*
 * Returns the given text unchanged, with no lookup or formatting.
 */
package text

object TextResolver {

    fun resolve(text: String): String = text
}
