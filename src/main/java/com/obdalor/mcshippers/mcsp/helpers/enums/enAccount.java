/*
 * Maps the numeric account type codes 1 and 5 to enum constants and back: a static map filled once
 * from values() serves valueOf(int), and val() returns the code given to each constant.
 */
package com.obdalor.mcshippers.mcsp.helpers.enums;

import java.util.HashMap;
import java.util.Map;

public class enAccount {

    //User types
    public static enum accountTypes {
        MotorCarrier(1),
        MCShipperPower(5);

        private static Map<Integer, accountTypes> map = new HashMap<>();

        static {
            for (accountTypes type : accountTypes.values()) {
                map.put(type.val, type);
            }
        }

        private int val;

        accountTypes(int type) {
            this.val = type;
        }

        public static accountTypes valueOf(int type) {
            return map.get(type);
        }

        public int val() {
            return this.val;
        }

    }

}
