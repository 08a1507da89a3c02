/*
 * Captures the generic type ArrayList<NewArticleListInfo> through Gson's TypeToken so that
 * FavoriteStore.load can deserialize the saved list.
 */
package com.jalnorix.demo.app.data;

import com.google.gson.reflect.TypeToken;
import com.valrerel.app.json.NewArticleListInfo;

import java.util.ArrayList;

class FavoriteTypeToken extends TypeToken<ArrayList<NewArticleListInfo>> {
    final FavoriteStore store;

    FavoriteTypeToken(FavoriteStore store) {
        this.store = store;
    }
}
