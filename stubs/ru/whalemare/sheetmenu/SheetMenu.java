/*
 * Stand-in for the SheetMenu library (ru.whalemare.sheetmenu), which no registry here serves: only
 * the members the project calls. It shows the menu's items in a plain dialog.
 */
package ru.whalemare.sheetmenu;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class SheetMenu {
    private final Context context;
    private CharSequence title;
    private int menuRes;
    private MenuItem.OnMenuItemClickListener click;

    private SheetMenu(Context context) {
        this.context = context;
    }

    public static SheetMenu with(Context context) {
        return new SheetMenu(context);
    }

    public SheetMenu setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public SheetMenu setMenu(int menuRes) {
        this.menuRes = menuRes;
        return this;
    }

    public SheetMenu setClick(MenuItem.OnMenuItemClickListener click) {
        this.click = click;
        return this;
    }

    /**
     * Lists the menu's items; the tapped one goes to the click listener.
     */
    public void show() {
        final Menu menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(menuRes, menu);
        CharSequence[] titles = new CharSequence[menu.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = menu.getItem(i).getTitle();
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (click != null) {
                            click.onMenuItemClick(menu.getItem(which));
                        }
                    }
                })
                .show();
    }
}
