/*
 * Two enums give numeric codes to shipment call states as the shipper and the carrier see them,
 * with matching stages sharing a code, e.g. 3 is Assigned for the shipper and Committed for the
 * carrier. Each enum fills a static map from its constants when the class loads, so valueOf(int)
 * is a lookup and val() is the reverse.
 */
package com.obdalor.mcshippers.mcsp.helpers.enums;

import java.util.HashMap;
import java.util.Map;

public class enShipment {

    /*Call Types*/
    public static enum shipperCallTypes {
        Posted(1),
        Quoted(2),
        Assigned(3),
        EnRoute(4),
        Delivered(5),
        Claimed(6),
        ImmediateAction(7);

        private static Map<Integer, shipperCallTypes> map = new HashMap<>();

        static {
            for (shipperCallTypes type : shipperCallTypes.values()) {
                map.put(type.val, type);
            }
        }

        private int val;

        shipperCallTypes(int type) {
            this.val = type;
        }

        public static shipperCallTypes valueOf(int type) {
            return map.get(type);
        }

        public int val() {
            return this.val;
        }

    }

    public static enum carrierCallTypes {
        Quoted(2),
        Committed(3),
        EnRoute(4),
        Delivered(5),
        Claimed(6),
        ImmediateAction(7);

        private static Map<Integer, carrierCallTypes> map = new HashMap<>();

        static {
            for (carrierCallTypes type : carrierCallTypes.values()) {
                map.put(type.val, type);
            }
        }

        private int val;

        carrierCallTypes(int type) {
            this.val = type;
        }

        /**
         * Returns null for 1 and for any other unlisted code, since no carrier constant carries 1.
         */
        public static carrierCallTypes valueOf(int type) {
            return map.get(type);
        }

        public int val() {
            return this.val;
        }

    }

}
