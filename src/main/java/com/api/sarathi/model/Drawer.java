/*
 * Plain data holder for one navigation drawer row, built through its constructor with a position,
 * title, image resource and checked flag.
 */
package com.api.sarathi.model;

public class Drawer {

    /**
     * The constructor leaves this at 0; it changes only when the public field is written directly.
     */
    public int drawerimg_selected;

    public int getDrawerimg_selected() {
        return drawerimg_selected;
    }

    public Drawer(int position, String drawertitle, int drawerimg, boolean isChecked) {
        this.position = position;
        this.drawertitle = drawertitle;
        this.drawerimg = drawerimg;
        this.isChecked = isChecked;
    }

    public int position;

    public String drawertitle;
    public int drawerimg;
    public boolean isChecked;

    public String getDrawertitle() {
        return drawertitle;
    }

    public int getDrawerimg() {
        return drawerimg;
    }

    public boolean getLineVisible()
    {
        return  isChecked;
    }
}
