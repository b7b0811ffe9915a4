package app.model5;

/**
 * Gson model of one row of the players list (men and women together). The favourite flag is not
 * sent by the server: the repository sets it from the stored favourite ids when the list is loaded.
 */
public final class PlayerInfo2 {
    /** The rank of a player with no ranking. */
    public static final int NO_RANK = 100001;

    @com.google.gson.annotations.SerializedName(value = "id")
    public long id;
    @com.google.gson.annotations.SerializedName(value = "tag")
    public String tag = "";
    @com.google.gson.annotations.SerializedName(value = "firstName")
    public String firstName = "";
    @com.google.gson.annotations.SerializedName(value = "lastName")
    public String lastName = "";
    @com.google.gson.annotations.SerializedName(value = "shortName")
    public String shortName = "";
    @com.google.gson.annotations.SerializedName(value = "sex")
    public String sex = "";
    @com.google.gson.annotations.SerializedName(value = "countryCode")
    public String countryCode = "";
    @com.google.gson.annotations.SerializedName(value = "countryName")
    public String countryName = "";
    @com.google.gson.annotations.SerializedName(value = "imageUrl")
    public String imageUrl;
    @com.google.gson.annotations.SerializedName(value = "rank")
    public int rank = NO_RANK;
    @com.google.gson.annotations.SerializedName(value = "singles")
    public boolean singles;
    @com.google.gson.annotations.SerializedName(value = "doubles")
    public boolean doubles;

    private transient boolean favorite;

    public long getPlayerId() {
        return id;
    }

    public boolean isMale() {
        return "M".equals(sex);
    }

    public boolean hasSinglesOrDoubles() {
        return singles || doubles;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
