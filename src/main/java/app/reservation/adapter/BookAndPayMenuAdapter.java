/*
 * Shows menu food items as RecyclerView rows with name, price followed by the kwd string,
 * description, a food-type icon and an image loaded through Universal Image Loader. The adapter
 * never changes quantities itself. The add button, the plus icon and the minus icon each report
 * the row position, whether the item is customizable, and the row's food image view to the
 * AddQuantity or RemoveQuantity callback given at construction. A row shows a new quantity only
 * after the callback owner updates the shared Food list and the adapter rebinds that row.
 */
package app.reservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.reservation.R;
import app.reservation.model.MenuResponseModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BookAndPayMenuAdapter extends RecyclerView.Adapter<BookAndPayMenuAdapter.BookAndPayMenuViewHolder> {

    /**
     * Replaced in the constructor by the caller's list itself, so quantity changes the callbacks
     * make on those Food objects show on the next bind.
     */
    private List<MenuResponseModel.Food> menuModelArrayList = new ArrayList<MenuResponseModel.Food>();
    ImageLoader imageLoader;
    Context context;
    DisplayImageOptions options;
    int number=0;
    public  AddQuantity addQuantity;
    public RemoveQuantity removeQuantity;
    public BookAndPayMenuAdapter(Context context, List<MenuResponseModel.Food> menuModelArrayList,AddQuantity addQuantity,RemoveQuantity removeQuantity){
        this.menuModelArrayList=menuModelArrayList;
        this.context=context;
        imageLoader = ImageLoader.getInstance();
        // Images are cached in memory and on disc, and a failed load or a null or empty URI shows
        // the menu placeholder.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .showImageOnFail(R.drawable.placeholder_menu)
                .showImageForEmptyUri(R.drawable.placeholder_menu)
                .cacheOnDisc()
                .build();
        this.addQuantity=addQuantity;
        this.removeQuantity=removeQuantity;
    }


    @Override
    public int getItemCount() {
        return menuModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(final BookAndPayMenuViewHolder menuViewHolder, final int position) {
        menuViewHolder.txt_name.setText(menuModelArrayList.get(position).getName());
        menuViewHolder.txt_weight.setText(menuModelArrayList.get(position).getPrice()+" "+context.getString(R.string.kwd));
        menuViewHolder.txt_detail.setText(menuModelArrayList.get(position).getDescription());
        // Food type "1" selects the veg icon, and every other value, including unknown codes, gets
        // the non-veg icon.
        if (menuModelArrayList.get(position).getFoodType().equals("1")){
            menuViewHolder.img_food_type.setImageResource(R.mipmap.veg_icon);
        }else {
            menuViewHolder.img_food_type.setImageResource(R.mipmap.non_veg_icon);
        }
        imageLoader.displayImage(menuModelArrayList.get(position).getImage(),menuViewHolder.img_food,options);
        // Quantity 0 shows the plain add button, and any other value swaps it for the quantity
        // stepper (cart_quantity). Exactly one of the two is visible per row, and a recycled row
        // is reset either way.
        if (menuModelArrayList.get(position).getQunatity()==0){
            menuViewHolder.cart_quantity.setVisibility(View.GONE);
            menuViewHolder.btn_add.setVisibility(View.VISIBLE);
        }else {
            menuViewHolder.btn_add.setVisibility(View.GONE);
            menuViewHolder.cart_quantity.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the condition label's space, so customizable and plain
        // rows keep the same layout.
        if (menuModelArrayList.get(position).getIsCustomize()==1){
            menuViewHolder.txt_condition.setVisibility(View.VISIBLE);
        }else {
            menuViewHolder.txt_condition.setVisibility(View.INVISIBLE);
        }
        // Concatenating with an empty string turns the int quantity into text, because an int
        // passed straight to setText is read as a string resource id.
        menuViewHolder.txt_quntity.setText(""+menuModelArrayList.get(position).getQunatity());
        // The plus icon and the add button make the same call, so the first add and later
        // increments reach the callback the same way. The customizable flag lets the owner treat
        // the two kinds of item differently.
        menuViewHolder.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuModelArrayList.get(position).getIsCustomize()==1){
                    addQuantity.add(position,true,menuViewHolder.img_food);
                }else {
                    addQuantity.add(position,false,menuViewHolder.img_food);
                }
            }
        });
        menuViewHolder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuModelArrayList.get(position).getIsCustomize()==1){
                    addQuantity.add(position,true,menuViewHolder.img_food);
                }else {
                    addQuantity.add(position,false,menuViewHolder.img_food);
                }
            }
        });
        // Minus reports the same data to RemoveQuantity. No lower bound is checked here, so
        // stopping at zero is left to the callback.
        menuViewHolder.img_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuModelArrayList.get(position).getIsCustomize()==1){
                    removeQuantity.remove(position,true,menuViewHolder.img_food);
                }else {
                    removeQuantity.remove(position,false,menuViewHolder.img_food);
                }

            }
        });
    }



    @Override
    public BookAndPayMenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.item_book_and_pay_menu, viewGroup, false);

        return new BookAndPayMenuViewHolder(itemView);
    }

    public class BookAndPayMenuViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name;
        public TextView txt_weight;
        public TextView txt_detail;
        public TextView txt_condition;
        public ImageView img_food;
        public ImageView img_food_type;
        public Button btn_add;
        public ImageView img_add;
        public TextView txt_quntity;
        public ImageView img_minus;
        public View cart_quantity;
        /**
         * Looks up every row view once per holder, so each bind only sets values.
         */
        public BookAndPayMenuViewHolder(View v) {
            super(v);
            cart_quantity = v.findViewById(R.id.cart_quantity);
            txt_condition = (TextView) v.findViewById(R.id.txt_condition);
            txt_name = (TextView) v.findViewById(R.id.txt_name);
            txt_weight = (TextView) v.findViewById(R.id.txt_weight);
            txt_detail = (TextView) v.findViewById(R.id.txt_detail);
            img_food = (ImageView) v.findViewById(R.id.img_food);
            img_food_type=(ImageView) v.findViewById(R.id.img_food_type);
            btn_add=(Button) v.findViewById(R.id.btn_add);
            txt_quntity=(TextView) v.findViewById(R.id.txt_quntity);
            img_add=(ImageView) v.findViewById(R.id.img_add);
            img_minus=(ImageView) v.findViewById(R.id.img_minus);

        }
    }
    /**
     * Receives the adapter position of the tapped row, whether its Food has isCustomize 1, and the
     * row's food ImageView.
     */
    public  interface  AddQuantity{
        void add( int position, boolean isCutomize, ImageView image);
    }
    /**
     * Same arguments as AddQuantity, sent from the minus icon.
     */
    public  interface RemoveQuantity{
        void remove( int position, boolean isCutomize, ImageView imageView);
    }
}
