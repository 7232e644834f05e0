package stub.host;

import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzal;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * Stand-in for Google Maps (play-services-maps) under Robolectric, where Google Play services'
 * map renderer is absent and SupportMapFragment.getMapAsync never answers: a shadow that hands
 * the callback a GoogleMap at once, whose renderer accepts every call (markers, camera moves,
 * settings) and draws nothing. The camera-update and bitmap-descriptor factories get the same
 * kind of renderer. Tests that drive a map screen use it with
 * {@code @Config(shadows = MapsStandIn.class)}.
 */
@Implements(SupportMapFragment.class)
public class MapsStandIn {
    static {
        CameraUpdateFactory.zza(renderer(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(renderer(zzi.class));
    }

    /** The map-tap listener the screen last set on its map. */
    private static zzal mapClickListener;

    /** A user's tap on the shown map at that spot. */
    public static void tap(LatLng spot) throws Exception {
        mapClickListener.zzb(spot);
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(new GoogleMap(renderer(IGoogleMapDelegate.class)));
    }

    /** A renderer interface whose calls do nothing; interface-typed answers are renderers too. */
    @SuppressWarnings("unchecked")
    static <T> T renderer(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (method.getName().equals("setOnMapClickListener")) {
                mapClickListener = (zzal) args[0];
            }
            if (method.getName().equals("toString")) {
                return "MapsStandIn(" + type.getSimpleName() + ")";
            }
            if (r == boolean.class) {
                return false;
            }
            if (r == int.class) {
                return 0;
            }
            if (r == long.class) {
                return 0L;
            }
            if (r == float.class) {
                return 0f;
            }
            if (r == double.class) {
                return 0d;
            }
            if (r.isInterface() && !r.getName().equals("android.os.IBinder")) {
                return renderer(r);
            }
            return null;
        });
    }
}
