/*
 * Queues int values in an array whose length is a power of two. capacityMask wraps the indexes,
 * add grows the array when the ring fills, and clear only resets both ends.
 */
package app.compat;

/**
 * A ring of ints that doubles its capacity when full. Empty when head equals tail.
 */
public final class IntArrayQueue {
    public int head;
    public int tail;
    public int[] elements = new int[16];
    public int capacityMask = 15;

    public void add(int value) {
        elements[tail] = value;
        // The mask works only because the array length is a power of two.
        tail = (tail + 1) & capacityMask;
        // When tail catches up with head the ring is full, so it is doubled at once and is never
        // left full. With 16 slots and head 5, slots 5–15 go to 0–10 and slots 0–4 go to 11–15,
        // leaving head 0, tail 16 and mask 31.
        if (tail == head) {
            int capacity = elements.length;
            int[] doubled = new int[capacity * 2];
            int fromHead = capacity - head;
            System.arraycopy(elements, head, doubled, 0, fromHead);
            System.arraycopy(elements, 0, doubled, fromHead, head);
            elements = doubled;
            head = 0;
            tail = capacity;
            capacityMask = doubled.length - 1;
        }
    }

    public void clear() {
        head = 0;
        tail = 0;
    }
}
