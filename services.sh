#!/bin/bash
# Installs (as root, on Debian) and starts on loopback every server the library talks to:
# Redis on 6378, a three-master Redis Cluster on 7000-7002, MariaDB with the fbi database,
# ZooKeeper on 2181 and a Kafka broker on 9092. Each one already running is left alone.
set -e
cd "$(dirname "$0")"
RUN=/tmp/fbistats-services
mkdir -p $RUN

listening() { (exec 3<>/dev/tcp/127.0.0.1/$1) 2>/dev/null; }
wait_port() {
	for i in $(seq 1 120); do listening $1 && return 0; sleep 1; done
	echo "port $1 did not open" >&2; return 1
}

if ! command -v redis-server >/dev/null || ! command -v mariadbd >/dev/null; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q redis-server mariadb-server
fi

# Redis single node
listening 6378 || redis-server --port 6378 --bind 127.0.0.1 --save '' --appendonly no --daemonize yes --logfile $RUN/redis-6378.log
# Redis Cluster
for p in 7000 7001 7002; do
	if ! listening $p; then
		rm -f $RUN/nodes-$p.conf
		redis-server --port $p --bind 127.0.0.1 --cluster-enabled yes --cluster-config-file $RUN/nodes-$p.conf \
			--dir $RUN --save '' --appendonly no --daemonize yes --logfile $RUN/redis-$p.log
	fi
	wait_port $p
done
if ! redis-cli -p 7000 cluster info | grep -q cluster_state:ok; then
	redis-cli -p 7000 cluster info | grep -q 'cluster_known_nodes:1' && \
		redis-cli --cluster create 127.0.0.1:7000 127.0.0.1:7001 127.0.0.1:7002 --cluster-replicas 0 --cluster-yes
	for i in $(seq 1 60); do redis-cli -p 7000 cluster info | grep -q cluster_state:ok && break; sleep 1; done
fi

# MariaDB with the fbi database, its user and tables
if ! listening 3306; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
	(mysqld_safe > $RUN/mariadb.log 2>&1 &)
	wait_port 3306
fi
mysql -u root <<SQL
CREATE DATABASE IF NOT EXISTS fbi;
CREATE USER IF NOT EXISTS 'fbimysql'@'localhost' IDENTIFIED BY 'PASSWORD_PLACEHOLDER';
CREATE USER IF NOT EXISTS 'fbimysql'@'127.0.0.1' IDENTIFIED BY 'PASSWORD_PLACEHOLDER';
GRANT ALL ON fbi.* TO 'fbimysql'@'localhost';
GRANT ALL ON fbi.* TO 'fbimysql'@'127.0.0.1';
SQL
mysql -u root fbi < 001_fbistats/src/main/resources/schema.sql

# ZooKeeper and Kafka, from the jars Maven resolves for 001_fbistats
if ! listening 9092; then
	mvn -q -B -pl 001_fbistats -am compile dependency:build-classpath -Dmdep.outputFile=$RUN/kafka.cp
	CP=$(cat $RUN/kafka.cp)
	# a ZooKeeper that is not running starts empty, so no broker registration of a killed run is left
	listening 2181 || rm -rf $RUN/zookeeper $RUN/kafka-logs
	listening 2181 || (java -cp "$CP" org.apache.zookeeper.server.ZooKeeperServerMain 2181 $RUN/zookeeper > $RUN/zookeeper.log 2>&1 &)
	wait_port 2181
	cat > $RUN/kafka.properties <<PROPS
broker.id=0
listeners=PLAINTEXT://127.0.0.1:9092
log.dirs=$RUN/kafka-logs
zookeeper.connect=127.0.0.1:2181
offsets.topic.replication.factor=1
transaction.state.log.replication.factor=1
transaction.state.log.min.isr=1
group.initial.rebalance.delay.ms=0
PROPS
	(java -cp "$CP" kafka.Kafka $RUN/kafka.properties > $RUN/kafka.log 2>&1 &)
	wait_port 9092
	# the topics the code names, made before the first send rather than on it
	for t in cralwer_stat comparasion_stat TEST-TOPIC; do
		java -cp "$CP" kafka.admin.TopicCommand --zookeeper 127.0.0.1:2181 --create --if-not-exists \
			--topic $t --partitions 1 --replication-factor 1 >> $RUN/topics.log 2>&1
	done
fi
echo "services: ok"
