/*
 * Exercises the backend's restaurant endpoints directly through Retrofit interfaces built from
 * ApiClient, with no screen involved. The names helper turns each call into a comma-joined list of
 * restaurant names, or into the HTTP status as text when the answer is not successful, so a single
 * assertEquals covers both a listing and a refusal such as "404". The tests cover nearest-first
 * listing, the filter's parameters, and the favourite toggle, whose state shows both in the
 * favourites list and in the detail's isFavourite flag. The favourite test relies on call order,
 * because the second toggle of restaurant 3 undoes the first.
 */
package app.reservation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import app.reservation.model.ResturantModelResponse;
import app.reservation.retriofit_interface.FavauoriteInterface;
import app.reservation.retriofit_interface.FavouriteResturantIterface;
import app.reservation.retriofit_interface.GetResturantInterface;
import app.reservation.retriofit_interface.HotelDetailInterface;
import app.reservation.retriofit_interface.ResturantFilter;
import app.reservation.util.ApiClient;
import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/** The backend's rules under the restaurant screens: distance sort, filters, favourite toggle. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantRulesTest extends AppTestSupport {

    /**
     * The timezone is passed as the same argument to every call in this class.
     */
    private static final String TZ = "Asia/Kuwait";

    /**
     * Each call creates a new proxy of the given interface from ApiClient's client, so tests can
     * mix interfaces freely.
     */
    private static <T> T api(Class<T> type) {
        return ApiClient.getClient().create(type);
    }

    /** The names listed, or the HTTP status when refused. */
    private static String names(Call<ResturantModelResponse> call) throws IOException {
        // The call runs synchronously on the test thread, so the answer is complete when the
        // checks run.
        Response<ResturantModelResponse> r = call.execute();
        if (!r.isSuccessful()) {
            // The status is turned into a string so that it compares against the same kind of
            // value as a name list.
            return "" + r.code();
        }
        StringBuilder b = new StringBuilder();
        for (ResturantModelResponse.Restaurant x : r.body().getData().getRestaurant()) {
            // The separator is added only once a name is already present, so an empty list gives
            // "".
            b.append(b.length() > 0 ? ", " : "").append(x.getName());
        }
        return b.toString();
    }

    @Test
    public void restaurantsOfTheServiceWithin50KmNearestFirst() throws IOException {
        GetResturantInterface list = api(GetResturantInterface.class);
        // The same listing call at two positions gives different sets and orders, which shows that
        // the list depends on the coordinates.
        assertEquals("Al Boom Grill, Burger Yard, Golden Dragon, Green Bowl", names(list.getResturants(TZ, "0", "4", "29.3759", "47.9774", "1")));
        assertEquals("Green Bowl, Spice Route, Trattoria Marina, Golden Dragon, Al Boom Grill", names(list.getResturants(TZ, "0", "1", "29.0825", "48.1303", "1")));
        Response<ResturantModelResponse> kuwait = list.getResturants(TZ, "0", "1", "29.3759", "47.9774", "1").execute();
        // The first entry's distance is formatted text with a unit, not a number.
        assertEquals("1.3 km", kuwait.body().getData().getRestaurant().get(0).getDistance());
        // This position gets no list and is answered 404, which names() returns as "404".
        assertEquals("404", names(list.getResturants(TZ, "0", "1", "25.1972", "55.2796", "1")));
    }

    @Test
    public void filterKeepsCuisinesFoodTypeAndRadiusThenSorts() throws IOException {
        ResturantFilter filter = api(ResturantFilter.class);
        // Null coordinates are allowed, and the filter then answers without a position.
        assertEquals("Golden Dragon, Green Bowl", names(filter.getFilterResturant(TZ, "0", "1", "0", "7", null, null, "1")));
        assertEquals("Golden Dragon", names(filter.getFilterResturant(TZ, "0", "1", "0", "0,7", "29.3759", "47.9774", "1")));
        assertEquals("Al Boom Grill, Golden Dragon, Green Bowl", names(filter.getFilterResturant(TZ, "0", "3", "2", "1,7", null, null, "1")));
        // A filter that matches nothing is refused with 404 rather than answered with an empty
        // list.
        assertEquals("404", names(filter.getFilterResturant(TZ, "0", "1", "1", "1,7", null, null, "1")));
        assertEquals("Al Boom Grill, Golden Dragon, Spice Route, Trattoria Marina, Burger Yard, Green Bowl",
                names(filter.getFilterResturant(TZ, "0", "2", "0", null, null, null, "1")));
    }

    @Test
    public void favouriteTogglesForTheUserAlone() throws IOException {
        FavauoriteInterface toggle = api(FavauoriteInterface.class);
        FavouriteResturantIterface favourites = api(FavouriteResturantIterface.class);
        HotelDetailInterface detail = api(HotelDetailInterface.class);
        // User "0" is refused with 401 before any toggle, so no favourite state changes.
        assertEquals(401, toggle.makeFavourite("0", TZ, "3").execute().code());

        // User 1 marks restaurants 3 and 5, and the favourites list shows both in this order.
        assertEquals(200, toggle.makeFavourite("1", TZ, "3").execute().code());
        toggle.makeFavourite("1", TZ, "5").execute();
        assertEquals("Trattoria Marina, Burger Yard", names(favourites.getResturatant(TZ, "1")));
        assertEquals("1", detail.getHotelDetails("1", TZ, "3", "1").execute().body().getData().getIsFavourite());
        // The flag is per user: user 2 sees restaurant 3 as no favourite, and has no list at all
        // (404).
        assertEquals("0", detail.getHotelDetails("2", TZ, "3", "1").execute().body().getData().getIsFavourite());
        assertEquals("404", names(favourites.getResturatant(TZ, "2")));

        // A second toggle of restaurant 3 removes it and leaves only restaurant 5.
        toggle.makeFavourite("1", TZ, "3").execute();
        assertEquals("Burger Yard", names(favourites.getResturatant(TZ, "1")));
        assertEquals("0", detail.getHotelDetails("1", TZ, "3", "1").execute().body().getData().getIsFavourite());
    }
}
