/*
 * Represents a site group with an id, a name and the set of cinema ids it contains. Ids are added
 * one at a time or in bulk into a set, so a repeated id is kept once, and they are read back as an
 * immutable set. Parceling writes the whole object as one serialized string, and CREATOR rebuilds
 * it from that string.
 */
package nz.co.garlerex.android.movie.abc.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.HashSet;

import unnamed.Deserializer;
import unnamed.ImmutableSet;
import unnamed.Serializer;

public class SiteGroupEntity implements Parcelable {

    public static final String ALL_REGIONS_ID = "";

    /**
     * Because this is a set, adding an id that is already present leaves the group unchanged.
     */
    private HashSet<String> cinemaIds = new HashSet<>();
    private final String id;
    private final String name;

    public SiteGroupEntity(final String id, final String name) {
        this.id = id;
        this.name = name;
    }

    public ImmutableSet<String> getCinemaIds() {
        return ImmutableSet.copyOf(cinemaIds);
    }

    public void addCinemaId(final String cinemaId) {
        cinemaIds.add(cinemaId);
    }

    public void addCinemaIds(final Collection<String> cinemaIds) {
        this.cinemaIds.addAll(cinemaIds);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole entity, cinema ids included, goes into the parcel as one string, which
        // createFromParcel reads back in the same form.
        dest.writeString(Serializer.serialize(this));
    }

    public static final Parcelable.Creator<SiteGroupEntity> CREATOR= new Parcelable.Creator<SiteGroupEntity>() {
        @Override
        public SiteGroupEntity createFromParcel(Parcel source) {
            return Deserializer.deserialize(source.readString(), SiteGroupEntity.class);
        }

        @Override
        public SiteGroupEntity[] newArray(int size) {
            return new SiteGroupEntity[size];
        }
    };

    @Override
    public String toString() {
        return "SiteGroupEntity{" +
                "cinemaIds=" + cinemaIds +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
