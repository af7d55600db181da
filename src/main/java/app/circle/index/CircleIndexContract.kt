/*
 * Lets the circle index screen name CommunityPublisher as its contract.
 */
package app.circle.index

import app.community.publish.CommunityPublisher

typealias CircleIndexContract = CommunityPublisher
