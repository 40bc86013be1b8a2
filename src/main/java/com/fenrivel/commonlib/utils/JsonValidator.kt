/*
 * Checks JSON syntax by recursive descent without building any value. validate stores the text and
 * resets the shared cursor pos. The helper for each JSON construct reads at pos and moves it
 * forward. On any mismatch a helper throws InvalidJson, and validate turns that into false.
 * Because text and pos are fields, one instance follows a single text at a time.
 */
package com.fenrivel.commonlib.utils

/**
 * Checks that a text is one complete JSON value (RFC 8259), optionally surrounded by whitespace.
 */
class JsonValidator {

    private var text: String = ""
    private var pos = 0

    /**
     * True only if one value is parsed and pos then sits exactly at the end. For "[1] x", the
     * array ends at index 3 and the whitespace skip stops at 'x' (index 4, length 5), so the
     * answer is false. An empty text fails inside peek.
     */
    fun validate(json: String): Boolean {
        text = json
        pos = 0
        return try {
            skipWhitespace()
            value()
            skipWhitespace()
            pos == text.length
        } catch (e: InvalidJson) {
            false
        }
    }

    private class InvalidJson : Exception()

    private fun fail(): Nothing = throw InvalidJson()

    /**
     * Throws at the end of the text instead of indexing past it, so every construct that is cut
     * short fails.
     */
    private fun peek(): Char = if (pos < text.length) text[pos] else fail()

    private fun expect(c: Char) {
        if (peek() != c) fail()
        pos++
    }

    private fun skipWhitespace() {
        while (pos < text.length && (text[pos] == ' ' || text[pos] == '\t' || text[pos] == '\n' || text[pos] == '\r')) pos++
    }

    /**
     * Any other first character goes to number, which rejects it when it is not '-' or a digit;
     * "x" fails there.
     */
    private fun value() {
        when (peek()) {
            '{' -> obj()
            '[' -> array()
            '"' -> string()
            't' -> literal("true")
            'f' -> literal("false")
            'n' -> literal("null")
            else -> number()
        }
    }

    private fun obj() {
        expect('{')
        skipWhitespace()
        if (peek() == '}') {
            pos++
            return
        }
        // After a ',' the loop demands another key string, so a trailing comma as in {"a":1,}
        // fails in string().
        while (true) {
            skipWhitespace()
            string()
            skipWhitespace()
            expect(':')
            skipWhitespace()
            value()
            skipWhitespace()
            when (peek()) {
                ',' -> pos++
                '}' -> {
                    pos++
                    return
                }
                else -> fail()
            }
        }
    }

    private fun array() {
        expect('[')
        skipWhitespace()
        if (peek() == ']') {
            pos++
            return
        }
        // After a ',' another value is required: "[1,]" reaches number() on ']' and fails in
        // digits().
        while (true) {
            skipWhitespace()
            value()
            skipWhitespace()
            when (peek()) {
                ',' -> pos++
                ']' -> {
                    pos++
                    return
                }
                else -> fail()
            }
        }
    }

    private fun string() {
        expect('"')
        while (true) {
            val c = peek()
            // pos is advanced before the character is examined, so on the closing quote it already
            // points past the string.
            pos++
            when {
                c == '"' -> return
                c == '\\' -> {
                    when (peek()) {
                        '"', '\\', '/', 'b', 'f', 'n', 'r', 't' -> pos++
                        'u' -> {
                            pos++
                            repeat(4) {
                                if (!isHexDigit(peek())) fail()
                                pos++
                            }
                        }
                        else -> fail()
                    }
                }
                // Raw control characters below space are rejected, so a literal newline inside a
                // string makes the text invalid.
                c < ' ' -> fail()
            }
        }
    }

    private fun literal(word: String) {
        // Needs the whole word at pos: "tru" or "nul" fails.
        if (!text.startsWith(word, pos)) fail()
        pos += word.length
    }

    private fun number() {
        if (peek() == '-') pos++
        if (peek() == '0') {
            pos++
        } else {
            digits()
        }
        // The bounds check replaces peek because a fraction or exponent is optional and the number
        // may end the text.
        if (pos < text.length && text[pos] == '.') {
            pos++
            digits()
        }
        if (pos < text.length && (text[pos] == 'e' || text[pos] == 'E')) {
            pos++
            if (peek() == '+' || peek() == '-') pos++
            digits()
        }
    }

    private fun digits() {
        // At least one digit is required, so "-", "1." and "1e+" all fail.
        if (!peek().isAsciiDigit()) fail()
        while (pos < text.length && text[pos].isAsciiDigit()) pos++
    }

    private fun Char.isAsciiDigit() = this in '0'..'9'

    private fun isHexDigit(c: Char) = c in '0'..'9' || c in 'a'..'f' || c in 'A'..'F'
}
