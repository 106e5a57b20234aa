/*
 * Holds the purchase-history response: a result code and a list of orders, each with its goods
 * item, prices, shipping contact and shipped, received and folded flags. All three levels
 * implement Parcelable by hand, so each object is written into a Parcel and rebuilt field by
 * field. The outer model writes its orders as a typed list, and each order writes its item as a
 * nested parcelable. Besides the data fields, each order carries isFolded, which the history
 * adapter uses to remember whether the order's details are expanded; it travels through the parcel
 * with the rest.
 */
package com.live.titi.ui.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BuyHistoryModel implements Parcelable {

    private int result;
    private List<OrdersBean> orders;

    /**
     * Reads fields in exactly the order writeToParcel writes them, result then the order list;
     * changing one side without the other misreads every later field.
     */
    protected BuyHistoryModel(Parcel in) {
        result = in.readInt();
        // createTypedArrayList rebuilds each order through OrdersBean.CREATOR; a list written as
        // null comes back as null.
        orders = in.createTypedArrayList(OrdersBean.CREATOR);
    }

    public static final Creator<BuyHistoryModel> CREATOR = new Creator<BuyHistoryModel>() {
        @Override
        public BuyHistoryModel createFromParcel(Parcel in) {
            return new BuyHistoryModel(in);
        }

        @Override
        public BuyHistoryModel[] newArray(int size) {
            return new BuyHistoryModel[size];
        }
    };

    /**
     * Leaves result at 0 and orders null until the setters fill them.
     */
    public BuyHistoryModel() {

    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        // Pairs with createTypedArrayList in the parcel constructor.
        dest.writeTypedList(orders);
    }

    /**
     * One order as shown on a history card. The adapter changes received and isFolded on the
     * instance it holds, so those changes stay with the order rather than with a reused view.
     */
    public static class OrdersBean implements Parcelable {

        private String id;
        private String source;
        private ItemBean item;
        private double unit_price;
        private boolean virtual_item;
        private int count;
        /**
         * The adapter divides this by 100 for display, so a stored 1990 reads as ￥19.90.
         */
        private double price;
        private int open_date;
        /**
         * A string, unlike the int open_date; the adapter passes it to TimeUtils to format the
         * card's time.
         */
        private String pay_date;
        private String full_name;
        private String mobile;
        private String address;
        private boolean shipped;
        private String express_company;
        private String tracking_number;
        private boolean received;

        public OrdersBean() {

        }

        /**
         * Mirrors writeToParcel with seventeen reads in the same order; each boolean takes one
         * byte, and any non-zero byte reads as true.
         */
        protected OrdersBean(Parcel in) {
            id = in.readString();
            source = in.readString();
            // The class loader lets the ItemBean class named in the parcel be found; an item
            // written as null reads back as null.
            item = in.readParcelable(ItemBean.class.getClassLoader());
            unit_price = in.readDouble();
            virtual_item = in.readByte() != 0;
            count = in.readInt();
            price = in.readDouble();
            open_date = in.readInt();
            pay_date = in.readString();
            full_name = in.readString();
            mobile = in.readString();
            address = in.readString();
            shipped = in.readByte() != 0;
            express_company = in.readString();
            tracking_number = in.readString();
            received = in.readByte() != 0;
            // isFolded is read last, matching the last byte written.
            isFolded = in.readByte() != 0;
        }

        public static final Creator<OrdersBean> CREATOR = new Creator<OrdersBean>() {
            @Override
            public OrdersBean createFromParcel(Parcel in) {
                return new OrdersBean(in);
            }

            @Override
            public OrdersBean[] newArray(int size) {
                return new OrdersBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        public double getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(double unit_price) {
            this.unit_price = unit_price;
        }

        public boolean isVirtual_item() {
            return virtual_item;
        }

        public void setVirtual_item(boolean virtual_item) {
            this.virtual_item = virtual_item;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getOpen_date() {
            return open_date;
        }

        public void setOpen_date(int open_date) {
            this.open_date = open_date;
        }

        public String getPay_date() {
            return pay_date;
        }

        public void setPay_date(String pay_date) {
            this.pay_date = pay_date;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isShipped() {
            return shipped;
        }

        public void setShipped(boolean shipped) {
            this.shipped = shipped;
        }

        public String getExpress_company() {
            return express_company;
        }

        public void setExpress_company(String express_company) {
            this.express_company = express_company;
        }

        public String getTracking_number() {
            return tracking_number;
        }

        public void setTracking_number(String tracking_number) {
            this.tracking_number = tracking_number;
        }

        public boolean isFolded() {
            return isFolded;
        }

        public void setFolded(boolean folded) {
            isFolded = folded;
        }

        /**
         * Display state set by the adapter's card tap, where true shows the extra details. It
         * defaults to false, so a new order starts collapsed. Though declared after its accessors,
         * it is still written to the parcel last.
         */
        private boolean isFolded;

        public boolean isReceived() {
            return received;
        }

        public void setReceived(boolean received) {
            this.received = received;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(source);
            // Writes the item's class name and then its fields, passing the same flags down to the
            // nested write.
            dest.writeParcelable(item, flags);
            dest.writeDouble(unit_price);
            // Booleans go out as 1 or 0 bytes, which the reads compare against zero.
            dest.writeByte((byte) (virtual_item ? 1 : 0));
            dest.writeInt(count);
            dest.writeDouble(price);
            dest.writeInt(open_date);
            dest.writeString(pay_date);
            dest.writeString(full_name);
            dest.writeString(mobile);
            dest.writeString(address);
            dest.writeByte((byte) (shipped ? 1 : 0));
            dest.writeString(express_company);
            dest.writeString(tracking_number);
            dest.writeByte((byte) (received ? 1 : 0));
            // Keeps the folded state through parcelling; this must stay the final write to match
            // the read order.
            dest.writeByte((byte) (isFolded ? 1 : 0));
        }

        /**
         * The ordered goods: an id, a display name and a title image value; the history adapter
         * shows only the name.
         */
        public static class ItemBean implements Parcelable {

            private String id;
            private String name;
            private String title_image;

            /**
             * Reads id, name and title_image in the same order writeToParcel writes them.
             */
            protected ItemBean(Parcel in) {
                id = in.readString();
                name = in.readString();
                title_image = in.readString();
            }

            public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
                @Override
                public ItemBean createFromParcel(Parcel in) {
                    return new ItemBean(in);
                }

                @Override
                public ItemBean[] newArray(int size) {
                    return new ItemBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle_image() {
                return title_image;
            }

            public void setTitle_image(String title_image) {
                this.title_image = title_image;
            }

            /**
             * Leaves all three fields null until the setters fill them.
             */
            public ItemBean() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(title_image);
            }
        }
    }
}
