// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    public int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() { return item; }
    public boolean m_41619_() { return item == Items.f_41852_ || count <= 0; }
    public void m_41774_(int amount) { count -= amount; }
}
