/* Part of the stand-in for the app's own backend server (not available): the chat rooms' own paths (room info, mic
 * seats, gifts, members, admins, rankings, topic, reports, songs). Computed from the "rooms" rows and what the users
 * do there. Paths as in http/ApiNormal.java. */
package com.ralderex.mosheng.backend;

import static com.ralderex.mosheng.backend.Backend.fail;
import static com.ralderex.mosheng.backend.Backend.notLoggedIn;
import static com.ralderex.mosheng.backend.Backend.ok;
import static com.ralderex.mosheng.backend.Backend.route;
import static com.ralderex.mosheng.backend.Store.arr;
import static com.ralderex.mosheng.backend.Store.obj;
import static com.ralderex.mosheng.backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class RoomRoutes {
    private RoomRoutes() {}

    static void register() {
    }
}
