/*
 * Stand-in for the shop backend that the admin app talks to: paging by last_id, the cursor the
 * app sends back from the previous page ("" for the first page; a reply's last_id is "" when no
 * page follows).
 */
package com.fenrivel.stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.fenrivel.stubs.server.J.s;

final class Pages {
    private Pages() {}

    static final class Page {
        final List<JsonObject> items;
        final String lastId;

        Page(List<JsonObject> items, String lastId) {
            this.items = items;
            this.lastId = lastId;
        }
    }

    /** The page of sorted that follows the item whose id is lastId (the first page for ""). */
    static Page after(List<JsonObject> sorted, String lastId, int size) {
        int start = 0;
        if (!lastId.isEmpty()) {
            start = indexOf(sorted, lastId);
            if (start < 0) return new Page(new ArrayList<>(), "");
            start++;
        }
        int end = Math.min(sorted.size(), start + size);
        List<JsonObject> items = new ArrayList<>(sorted.subList(start, end));
        return new Page(items, end < sorted.size() && !items.isEmpty() ? s(items.get(items.size() - 1), "id") : "");
    }

    /**
     * For lists read from the newest end (chat): the size items just before lastId in the oldest-first
     * list (the newest ones for ""); the reply's last_id is the oldest item shown, so that a pull past the
     * oldest page gets an empty page rather than the newest one again.
     */
    static Page before(List<JsonObject> oldestFirst, String lastId, int size) {
        int end = oldestFirst.size();
        if (!lastId.isEmpty()) {
            end = indexOf(oldestFirst, lastId);
            if (end < 0) return new Page(new ArrayList<>(), "");
        }
        int start = Math.max(0, end - size);
        List<JsonObject> items = new ArrayList<>(oldestFirst.subList(start, end));
        return new Page(items, items.isEmpty() ? lastId : s(items.get(0), "id"));
    }

    private static int indexOf(List<JsonObject> l, String id) {
        for (int i = 0; i < l.size(); i++) if (J.sameCode(s(l.get(i), "id"), id)) return i;
        return -1;
    }
}
