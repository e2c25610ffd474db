/*
 * The outer class holds no fields; it only groups two nested types. ListBean is a favourites
 * folder with setters for most of its fields, though click and pic are read-only. SclistBean is a
 * liked collection that can be built locally from four strings, filling both its folder-style and
 * package-style fields from the same values.
 */
package com.elvovel.chatroom.entity;

/**
 * The user's favourites folders and the collections the user liked.
 */
public class NewFavListInfo {


    /**
     * A favourites folder.
     */
    public static class ListBean {
        private String id;
        private String folder_name;
        /**
         * A count kept as text, so it must be parsed before use as a number.
         */
        private String musicCou;
        private String info;
        private String adate;
        private String play;
        private String click;
        private String pic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFolder_name() {
            return folder_name;
        }

        public void setFolder_name(String folder_name) {
            this.folder_name = folder_name;
        }

        public String getMusicCou() {
            return musicCou;
        }

        public void setMusicCou(String musicCou) {
            this.musicCou = musicCou;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getAdate() {
            return adate;
        }

        public void setAdate(String adate) {
            this.adate = adate;
        }

        public String getPlay() {
            return play;
        }

        public void setPlay(String play) {
            this.play = play;
        }

        public String getClick() {
            return click;
        }

        public String getPic() {
            return pic;
        }
    }

    /**
     * A liked collection: a folder (type "scj") or a song package.
     */
    public static class SclistBean {
        private String id;
        private String type;
        private String pic;
        private String folder_name;
        private String musicCou;
        private String newimg;
        private String title;
        private String count;
        private String nickname;

        /** A liked entry of the folder list: a folder shows folder_name/musicCou, a package title/count. */
        public SclistBean(String id, String type, String name, String count) {
            // The one name fills both folder_name and title, and the one count both musicCou and
            // count, so either display path shows the same value; pic, newimg and nickname stay
            // null. For example, new SclistBean("7", "scj", "Mix", "12") gives getFolder_name()
            // and getTitle() "Mix", and getMusicCou() and getCount() "12".
            this.id = id;
            this.type = type;
            this.folder_name = name;
            this.title = name;
            this.musicCou = count;
            this.count = count;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getPic() {
            return pic;
        }

        public String getFolder_name() {
            return folder_name;
        }

        public String getMusicCou() {
            return musicCou;
        }

        /**
         * Changes only musicCou; count keeps the constructor's value, so after setMusicCou("13")
         * on the entry above getCount() still returns "12".
         */
        public void setMusicCou(String musicCou) {
            this.musicCou = musicCou;
        }

        public String getNewimg() {
            return newimg;
        }

        public String getTitle() {
            return title;
        }

        public String getCount() {
            return count;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
