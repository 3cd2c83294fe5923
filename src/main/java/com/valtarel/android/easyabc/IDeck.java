package com.valtarel.android.easyabc;

/**
 * 
 * IDeck is a interface that defines some method to be implemented by a Deck of
 * cards. One card in each time
 * 
 */
public interface IDeck {

	/**
	 * Create each card in the deck
	 */
	void createDeck(int length);

	/**
	 * Create card in the specific position
	 */
	void createCard(int position);

	/**
	 * Create the previous card
	 * 
	 * @return with position for the new card
	 */
	int createCardPrevious();

	/**
	 * Create the next card
	 * 
	 * @return with position for the new card
	 */
	int createCardNext();

	/**
	 * Load resource from dataController, each object has your own
	 * implementation
	 */
	void loadResource(int position);
}
