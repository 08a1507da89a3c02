/*
 * Keeps the user's favorite articles in a list and mirrors every change to a JSON file named
 * favorite_cache.xml. The constructor loads that file. add and remove rewrite the whole list
 * through Gson after a successful change, and clear deletes the file. Two articles are the same
 * favorite when their id strings are equal, and add and remove lock on the list while they check
 * and change it.
 */
package com.jalnorix.demo.app.data;

import android.content.Context;

import com.google.gson.Gson;
import com.valrerel.app.json.NewArticleListInfo;
import com.valrerel.app.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FavoriteStore {
    private List<NewArticleListInfo> articles = new ArrayList<>();
    private Context context;

    public FavoriteStore(Context context) {
        super();
        this.context = context;

        load();
    }

    public int size() {
        return articles == null ? 0 : articles.size();
    }

    public NewArticleListInfo get(int index) {
        // With no list, an empty NewArticleListInfo is returned instead of null.
        return articles == null ? new NewArticleListInfo() : articles.get(index);
    }

    public boolean add(NewArticleListInfo item) {
        boolean result = false;

        // The list is created here when missing because the lock below needs a non-null object.
        if (articles == null)
            articles = new ArrayList<>();

        synchronized (articles) {
            try {
                // A duplicate id leaves both the list and the file untouched and returns false.
                if (containsId(item.id))
                    return result;

                result = articles.add(item);
                // The file is written only after the item was actually added, and it holds the
                // full list each time.
                if (result)
                    FileUtil.write(
                            new Gson().toJson(articles).getBytes(),
                            FileUtil.getFile(
                                    "favorite_cache.xml"
                            )
                    );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public boolean containsId(String id) {
        boolean result = false;

        if (articles != null) {
            for (NewArticleListInfo item : articles) {
                // The whole list is scanned with no early exit; the result is true if any id
                // matches.
                result = item.id.equals(id) ? true : result;
            }
        }

        return result;
    }

    public boolean clear() {
        boolean result = false;

        SecurityManager checker = new SecurityManager();

        // This path is built from the app's files directory.
        File file = new File(
                context.getFilesDir().getAbsolutePath()
                        + File.separator + "favorite_cache.xml");

        checker.checkDelete(file.toString());
        // When the file is missing, nothing is cleared and false is returned, even if the list in
        // memory holds items.
        if (file.isFile()) {
            if (articles != null)
                articles.clear();

            try {
                file.delete();
                result = true;
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public boolean remove(NewArticleListInfo item) {
        boolean result = false;

        if (articles != null) {
            synchronized (articles) {
                try {
                    if (containsId(item.id)) {
                        // The stored entry with the same id is looked up, so a different object
                        // with a matching id can remove it; with several matches, the last one
                        // wins.
                        NewArticleListInfo tmp = item;
                        for (NewArticleListInfo i : articles) {
                            tmp = i.id.equals(tmp.id) ? i : tmp;
                        }

                        result = articles.remove(tmp);
                        if (result)
                            FileUtil.write(
                                    new Gson().toJson(articles).getBytes(),
                                    FileUtil.getFile(
                                            "favorite_cache.xml"
                                    )
                            );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public boolean load() {
        boolean result = false;

        String json = FileUtil.read("favorite_cache.xml");
        if (json.isEmpty())
            return result;

        // FavoriteTypeToken supplies the full ArrayList<NewArticleListInfo> type, so the elements
        // are read as articles.
        ArrayList<NewArticleListInfo> tmp = (ArrayList<NewArticleListInfo>) FileUtil.fromJson(json, new FavoriteTypeToken(this).getType());

        if (tmp == null)
            return result;

        // Loaded items replace the current contents; an empty file or a null parse result leaves
        // the list as it was.
        articles.clear();
        articles.addAll(tmp);
        result = true;

        return result;
    }
}
